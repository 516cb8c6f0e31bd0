/*
 * Checks the tax arithmetic of TaxServiceImpl against fixed EUR amounts, comparing each returned
 * Money's number with comparesEqualTo so that a scale difference such as 11 versus 11.00 does not
 * fail an assertion. The expected values show the contract: a percentage rate raises an amount,
 * fixed taxes are added before the percentage is taken, and a boolean flag switches taxation off,
 * leaving the amount untouched or giving a zero tax.
 */
package io.nemesis.platform.module.commerce.core.service.price.impl;

import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.price.TaxEntity;
import io.nemesis.platform.module.commerce.core.service.price.TaxService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import javax.money.Monetary;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.comparesEqualTo;
import org.javamoney.moneta.Money;
import org.junit.jupiter.api.Test;

class TaxServiceImplTest {

    /**
     * Created with new rather than injected, so no Spring context or collaborators take part in
     * these tests.
     */
    private TaxService taxService = new TaxServiceImpl();

    @Test
    void getAmountAfterRelativeTaxes() {
        // With the flag true a 10 percent rate raises 10 EUR to 11 (10 × 1.10). With it false the
        // amount comes back as 10, so the flag decides whether the rate applies at all.
        assertThat(new BigDecimal("11"), comparesEqualTo(taxService.getAmountAfterRelativeTaxes(Money
                .of(BigDecimal.TEN, "EUR"), new BigDecimal("10"), true).getNumber().numberValue(BigDecimal.class)));
        assertThat(new BigDecimal("10"), comparesEqualTo(taxService.getAmountAfterRelativeTaxes(Money
                .of(BigDecimal.TEN, "EUR"), new BigDecimal("10"), false).getNumber().numberValue(BigDecimal.class)));
    }

    @Test
    void testGetAmountAfterTaxes() {
        // 14.3 equals (10 + 3) × 1.10, so the expected value matches adding the 3 EUR fixed tax
        // first and then applying 10 percent to the sum. Applying the rate to 10 alone and then
        // adding 3 would give 14.
        assertThat(new BigDecimal("14.3"), comparesEqualTo(taxService.getAmountAfterTaxes(Money
                .of(BigDecimal.TEN, "EUR"), new BigDecimal("10"), Money.of(new BigDecimal("3"), "EUR"), true).getNumber()
                .numberValue(BigDecimal.class)));
        // With the flag false both the rate and the fixed 3 EUR are ignored.
        assertThat(new BigDecimal("10"), comparesEqualTo(taxService.getAmountAfterTaxes(Money
                .of(BigDecimal.TEN, "EUR"), new BigDecimal("10"), Money.of(new BigDecimal("3"), "EUR"), false).getNumber()
                .numberValue(BigDecimal.class)));
    }

    @Test
    void getTaxForAmount() {
        // A tax that carries a currency is expected to act as a fixed amount: 2 EUR on 10 EUR
        // yields 2.
        TaxEntityDefinition tax = new TaxEntity();
        tax.setValue(new BigDecimal("2"));
        tax.setCurrency(Monetary.getCurrency("EUR"));

        assertThat(new BigDecimal("2"), comparesEqualTo(taxService.getTaxForAmount(Money
                .of(BigDecimal.TEN, "EUR"), Arrays.asList(tax), true).getNumber()
                .numberValue(BigDecimal.class)));

        // tax2 has no currency, and the expected 2.5 (25 percent of 10) shows that such a tax is
        // read as a percentage of the amount.
        TaxEntityDefinition tax2 = new TaxEntity();
        tax2.setValue(new BigDecimal("25"));

        assertThat(new BigDecimal("2.5"), comparesEqualTo(taxService.getTaxForAmount(Money
                .of(BigDecimal.TEN, "EUR"), Arrays.asList(tax2), true).getNumber()
                .numberValue(BigDecimal.class)));

        // The expected 5 is not 2 + 2.5. It matches adding the fixed 2 EUR to the base first and
        // then taking 25 percent of 12, giving 2 + 3.
        assertThat(new BigDecimal("5"), comparesEqualTo(taxService.getTaxForAmount(Money
                .of(BigDecimal.TEN, "EUR"), Arrays.asList(tax, tax2), true).getNumber()
                .numberValue(BigDecimal.class)));

        // With the flag false the tax is zero, both for an empty list and for a list that holds
        // taxes.
        assertThat(BigDecimal.ZERO, comparesEqualTo(taxService.getTaxForAmount(Money
                .of(BigDecimal.TEN, "EUR"), Collections.emptyList(), false).getNumber()
                .numberValue(BigDecimal.class)));

        assertThat(BigDecimal.ZERO, comparesEqualTo(taxService.getTaxForAmount(Money
                .of(BigDecimal.TEN, "EUR"), Arrays.asList(tax, tax2), false).getNumber()
                .numberValue(BigDecimal.class)));
    }

    @Test
    void testGetAmountAfterTaxes2() {
        // Same ordering with other numbers: (10 + 1) × 1.25 = 13.75, whereas 10 × 1.25 + 1 would
        // give 13.5.
        assertThat(new BigDecimal("13.75"), comparesEqualTo(taxService.getAmountAfterTaxes(Money
                .of(BigDecimal.TEN, "EUR"), new BigDecimal("25"), Money.of(BigDecimal.ONE, "EUR"), true).getNumber()
                .numberValue(BigDecimal.class)));
    }
}
