/*
 * Orders priced entities by amount, converting across currencies through CommerceI18NService when
 * the two currencies differ.
 */
package io.nemesis.platform.module.commerce.core.service.price.impl;

import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;

import java.math.BigDecimal;
import java.util.Comparator;

public class NemesisExpensableEntityDefinitionComparator implements
        Comparator<AbstractExpensableEntityDefinition> {

    public static final String NAME = "nemesisExpensableEntityDefinitionComparator";

    private CommerceI18NService commerceI18NService;

    public NemesisExpensableEntityDefinitionComparator(
            CommerceI18NService commerceI18NService) {
        this.commerceI18NService = commerceI18NService;
    }

    @Override
    public int compare(AbstractExpensableEntityDefinition o1, AbstractExpensableEntityDefinition o2) {
        // With equal currencies MonetaryAmount.compareTo decides directly with no conversion; both
        // amounts must be non-null.
        if (o1.getAmount().getCurrency().equals(o2.getAmount().getCurrency())) {
            return o1.getAmount().compareTo(o2.getAmount());
        }

        BigDecimal o1Value = o1.getAmount().getNumber().numberValue(BigDecimal.class);
        // Otherwise o2 is converted into o1's currency and the BigDecimal values are compared; for
        // example, 10 EUR against 12 USD that converts to 11 EUR gives a negative result.
        BigDecimal o2ValueConverted = commerceI18NService.convert(o2.getAmount(), o1.getAmount().getCurrency())
                .getNumber().numberValue(BigDecimal.class);

        return o1Value.compareTo(o2ValueConverted);
    }
}
