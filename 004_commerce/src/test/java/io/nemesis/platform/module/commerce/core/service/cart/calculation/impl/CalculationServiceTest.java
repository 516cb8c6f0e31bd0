/*
 * Unit tests for CalculationServiceImpl.calculate, which writes subtotals, totals and tax onto a
 * cart and its entries. The service is built with a real TaxServiceImpl, a price-calculator chain
 * holding one DefaultCartEntryPriceCalculator, and mocks for PriceService, DiscountService and
 * EntityService. Each test builds products, entries that point back to their cart, and a
 * per-product stub of getPriceInCurrency. It then runs calculate once and checks the monetary
 * fields the service filled in. setUp runs before every test and creates fresh mocks and a fresh
 * service, so stubbings from one test never reach another.
 */
package io.nemesis.platform.module.commerce.core.service.cart.calculation.impl;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.when;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.definition.AbstractTaxableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.catalog.ProductEntity;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntity;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntryEntity;
import io.nemesis.platform.module.commerce.core.entity.price.DiscountEntity;
import io.nemesis.platform.module.commerce.core.entity.price.PriceEntity;
import io.nemesis.platform.module.commerce.core.entity.price.TaxEntity;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.price.TaxService;
import io.nemesis.platform.module.commerce.core.service.price.impl.TaxServiceImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;

import javax.money.CurrencyUnit;
import javax.money.Monetary;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.javamoney.moneta.Money;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Each test works in EUR with a 20 percent tax rate where taxes are used, so every expected total
 * can be checked by hand from the prices.
 */
public class CalculationServiceTest {

    /**
     * Currency passed to createPrice, createDiscount and the price stubs of the later tests; it
     * must match the cart currency for those stubs to match the lookup.
     */
    private CurrencyUnit curr = Monetary.getCurrency("EUR");

    private EntityService entityService;
    private DiscountService discountService;
    private TaxService taxService;
    private PriceService priceService;
    private DeliveryService deliveryService;
    private CalculationServiceImpl calculationService;


    /**
     * Mocks and the service are rebuilt before each test, because the tests add their own
     * stubbings and change shared entity state.
     */
    @Before
    public void setUp() {
        discountService = Mockito.mock(DiscountService.class);
        // Any entry and the cart as a whole get a zero discount by default, so discounts set on
        // products have no effect unless a test stubs a specific entry.
        when(discountService.getCartEntryDiscountAmount(any(CartEntryEntityDefinition.class))).
                thenReturn(Money.of(0, "EUR"));
        when(discountService.getCartGlobalDiscountAmount(any(CartEntityDefinition.class))).
                thenReturn(Money.of(0, "EUR"));

        entityService = Mockito.mock(EntityService.class);
        priceService = Mockito.mock(PriceService.class);
        // Tax is computed by the real implementation rather than stubbed, so the asserted tax
        // amounts test the actual rate arithmetic.
        taxService = new TaxServiceImpl();

        // Every entity is reported as taxable, so any product with a tax list has its taxes
        // applied.
        when(entityService.isEntityInstanceOf(any(), eq(AbstractTaxableEntityDefinition.class))).thenReturn(true);

        // Null arguments are collaborators these tests never reach. The chain wraps the same
        // priceService mock, so the price stubs below are what the entry calculator reads.
        calculationService = new CalculationServiceImpl(priceService, discountService, taxService, null, entityService,
                null, new CartEntryPriceCalculatorChainImpl(Arrays.asList(new DefaultCartEntryPriceCalculator(priceService))),
                null, new NemesisCommerceProperties());
    }

    /**
     * Same net cart as calculateTotalCartTax, but only the total tax is checked: 10 + 2 + 4 = 16
     * EUR.
     */
    @Test
    public void calculateTotalCartTaxWithPredefinedEntryPrices() {
        PriceEntityDefinition price1 = new PriceEntity();
        price1.setAmount(Money.of(50, "EUR"));
        PriceEntityDefinition price2 = new PriceEntity();
        price2.setAmount(Money.of(10, "EUR"));
        PriceEntityDefinition price3 = new PriceEntity();
        price3.setAmount(Money.of(20, "EUR"));
        // A value of 20 acts as a percentage: 50 EUR yields 10 EUR tax, 10 EUR yields 2 EUR, and
        // 20 EUR yields 4 EUR.
        TaxEntityDefinition tax = new TaxEntity();
        tax.setCode("bgvat");
        tax.setValue(new BigDecimal("20"));

        ProductEntityDefinition product1 = new ProductEntity();
        product1.setPrices(Collections.singleton(price1));
        product1.setTaxes(new ArrayList<>(Arrays.asList(tax)));
        // The stub matches on this exact product instance and EUR, so each product gets its own
        // price from the mock.
        when(priceService.getPriceInCurrency(product1, Monetary.getCurrency("EUR"))).thenReturn(Optional.of(price1));

        ProductEntityDefinition product2 = new ProductEntity();
        product1.setPrices(Collections.singleton(price2));
        product2.setTaxes(new ArrayList<>(Arrays.asList(tax)));
        when(priceService.getPriceInCurrency(product2, Monetary.getCurrency("EUR"))).thenReturn(Optional.of(price2));

        ProductEntityDefinition product3 = new ProductEntity();
        product1.setPrices(Collections.singleton(price3));
        product3.setTaxes(new ArrayList<>(Arrays.asList(tax)));
        when(priceService.getPriceInCurrency(product3, Monetary.getCurrency("EUR"))).thenReturn(Optional.of(price3));

        CartEntityDefinition cart = new CartEntity();
        // In a net cart tax is added on top of the price, so an entry priced 50 EUR totals 60 EUR.
        cart.setNet(true);
        cart.setCurrency(Monetary.getCurrency("EUR"));
        CartEntryEntityDefinition entry1 = new CartEntryEntity();
        entry1.setEntity(product1);
        entry1.setCart(cart);
        entry1.setQuantity(1L);
        CartEntryEntityDefinition entry2 = new CartEntryEntity();
        entry2.setEntity(product2);
        entry2.setCart(cart);
        entry2.setQuantity(1L);
        CartEntryEntityDefinition entry3 = new CartEntryEntity();
        entry3.setEntity(product3);
        entry3.setCart(cart);
        entry3.setQuantity(1L);
        // Each entry references the cart and the cart lists the entries; calculate walks the list,
        // so entry order here is the order of getEntries() in the assertions.
        cart.setEntries(Arrays.asList(entry1, entry2, entry3));

        calculationService.calculate(cart);

        MatcherAssert.assertThat(cart.getTotalTax(), Matchers.comparesEqualTo(Money.of(16, "EUR")));
    }

    /**
     * Checks the per-entry subtotal (price times quantity 1) and total (subtotal plus 20 percent),
     * then the cart sums.
     */
    @Test
    public void calculateTotalCartTax() {
        PriceEntityDefinition price1 = new PriceEntity();
        price1.setAmount(Money.of(50, "EUR"));
        PriceEntityDefinition price2 = new PriceEntity();
        price2.setAmount(Money.of(10, "EUR"));
        PriceEntityDefinition price3 = new PriceEntity();
        price3.setAmount(Money.of(20, "EUR"));
        TaxEntityDefinition tax = new TaxEntity();
        tax.setCode("bgvat");
        tax.setValue(new BigDecimal("20"));

        ProductEntityDefinition product1 = new ProductEntity();
        product1.setPrices(Collections.singleton(price1));
        product1.setTaxes(new ArrayList<>(Arrays.asList(tax)));
        when(priceService.getPriceInCurrency(product1, Monetary.getCurrency("EUR"))).thenReturn(Optional.of(price1));

        ProductEntityDefinition product2 = new ProductEntity();
        product1.setPrices(Collections.singleton(price2));
        product2.setTaxes(new ArrayList<>(Arrays.asList(tax)));
        when(priceService.getPriceInCurrency(product2, Monetary.getCurrency("EUR"))).thenReturn(Optional.of(price2));

        ProductEntityDefinition product3 = new ProductEntity();
        product1.setPrices(Collections.singleton(price3));
        product3.setTaxes(new ArrayList<>(Arrays.asList(tax)));
        when(priceService.getPriceInCurrency(product3, Monetary.getCurrency("EUR"))).thenReturn(Optional.of(price3));

        CartEntityDefinition cart = new CartEntity();
        cart.setNet(true);
        cart.setCurrency(Monetary.getCurrency("EUR"));
        CartEntryEntityDefinition entry1 = new CartEntryEntity();
        entry1.setEntity(product1);
        entry1.setCart(cart);
        entry1.setQuantity(1L);
        CartEntryEntityDefinition entry2 = new CartEntryEntity();
        entry2.setEntity(product2);
        entry2.setCart(cart);
        entry2.setQuantity(1L);
        CartEntryEntityDefinition entry3 = new CartEntryEntity();
        entry3.setEntity(product3);
        entry3.setCart(cart);
        entry3.setQuantity(1L);
        cart.setEntries(Arrays.asList(entry1, entry2, entry3));

        calculationService.calculate(cart);

        // The first entry has subtotal 50 and total 50 + 10 = 60.
        MatcherAssert.assertThat(cart.getEntries().get(0).getTotalAmount(), Matchers.comparesEqualTo(Money.of(60,
                "EUR")));
        MatcherAssert.assertThat(cart.getEntries().get(0).getSubtotal(), Matchers.comparesEqualTo(Money.of(50, "EUR"
        )));
        MatcherAssert.assertThat(cart.getEntries().get(1).getTotalAmount(), Matchers.comparesEqualTo(Money.of(12,
                "EUR")));
        MatcherAssert.assertThat(cart.getEntries().get(1).getSubtotal(), Matchers.comparesEqualTo(Money.of(10, "EUR"
        )));
        MatcherAssert.assertThat(cart.getEntries().get(2).getTotalAmount(), Matchers.comparesEqualTo(Money.of(24,
                "EUR")));
        MatcherAssert.assertThat(cart.getEntries().get(2).getSubtotal(), Matchers.comparesEqualTo(Money.of(20, "EUR"
        )));
        // The cart total is the sum of the entry totals: 60 + 12 + 24 = 96 EUR.
        MatcherAssert.assertThat(cart.getTotalAmount(), Matchers.comparesEqualTo(Money.of(96, "EUR")));
        // The cart tax is the sum of the entry taxes: 10 + 2 + 4 = 16 EUR.
        MatcherAssert.assertThat(cart.getTotalTax(), Matchers.comparesEqualTo(Money.of(16, "EUR")));
    }

    /**
     * Discounts are attached to products, yet the expected values equal those of
     * calculateTotalCartTax. The amount comes from discountService, which setUp stubs to zero for
     * any entry.
     */
    @Test
    public void testCalculateWithDiscounts() {
        // discount1 has no currency set; discount2 is given EUR.
        DiscountEntity discount1 = new DiscountEntity();
        discount1.setValue(new BigDecimal("10"));
        DiscountEntity discount2 = new DiscountEntity();
        discount2.setValue(new BigDecimal("2"));
        discount2.setCurrency(Monetary.getCurrency("EUR"));
        PriceEntityDefinition price1 = new PriceEntity();
        price1.setAmount(Money.of(50, "EUR"));
        PriceEntityDefinition price2 = new PriceEntity();
        price2.setAmount(Money.of(10, "EUR"));
        PriceEntityDefinition price3 = new PriceEntity();
        price3.setAmount(Money.of(20, "EUR"));
        TaxEntityDefinition tax = new TaxEntity();
        tax.setCode("bgvat");
        tax.setValue(new BigDecimal("20"));

        ProductEntityDefinition product1 = new ProductEntity();
        product1.setPrices(Collections.singleton(price1));
        product1.setDiscounts(Collections.singletonList(discount1));
        product1.setTaxes(new ArrayList<>(Arrays.asList(tax)));
        when(priceService.getPriceInCurrency(product1, Monetary.getCurrency("EUR"))).thenReturn(Optional.of(price1));

        ProductEntityDefinition product2 = new ProductEntity();
        product2.setPrices(Collections.singleton(price2));
        product1.setDiscounts(Collections.singletonList(discount2));
        product2.setTaxes(new ArrayList<>(Arrays.asList(tax)));
        when(priceService.getPriceInCurrency(product2, Monetary.getCurrency("EUR"))).thenReturn(Optional.of(price2));

        ProductEntityDefinition product3 = new ProductEntity();
        product3.setPrices(Collections.singleton(price3));
        product3.setTaxes(new ArrayList<>(Arrays.asList(tax)));
        when(priceService.getPriceInCurrency(product3, Monetary.getCurrency("EUR"))).thenReturn(Optional.of(price3));

        CartEntityDefinition cart = new CartEntity();
        cart.setNet(true);
        cart.setCurrency(Monetary.getCurrency("EUR"));
        CartEntryEntityDefinition entry1 = new CartEntryEntity();
        entry1.setEntity(product1);
        entry1.setCart(cart);
        entry1.setQuantity(1L);
        CartEntryEntityDefinition entry2 = new CartEntryEntity();
        entry2.setEntity(product2);
        entry2.setCart(cart);
        entry2.setQuantity(1L);
        CartEntryEntityDefinition entry3 = new CartEntryEntity();
        entry3.setEntity(product3);
        entry3.setCart(cart);
        entry3.setQuantity(1L);
        cart.setEntries(Arrays.asList(entry1, entry2, entry3));

        // No entry-specific discount stub is added here, so the zero-returning any() stubs from
        // setUp apply.
        calculationService.calculate(cart);

        // Totals are unchanged by the product discounts: 50 + 10 tax = 60.
        MatcherAssert.assertThat(cart.getEntries().get(0).getTotalAmount(), Matchers.comparesEqualTo(Money.of(60,
                "EUR")));
        MatcherAssert.assertThat(cart.getEntries().get(0).getSubtotal(), Matchers.comparesEqualTo(Money.of(50, "EUR"
        )));
        MatcherAssert.assertThat(cart.getEntries().get(1).getTotalAmount(), Matchers.comparesEqualTo(Money.of(12,
                "EUR")));
        MatcherAssert.assertThat(cart.getEntries().get(1).getSubtotal(), Matchers.comparesEqualTo(Money.of(10, "EUR"
        )));
        MatcherAssert.assertThat(cart.getEntries().get(2).getTotalAmount(), Matchers.comparesEqualTo(Money.of(24,
                "EUR")));
        MatcherAssert.assertThat(cart.getEntries().get(2).getSubtotal(), Matchers.comparesEqualTo(Money.of(20, "EUR"
        )));
        MatcherAssert.assertThat(cart.getTotalAmount(), Matchers.comparesEqualTo(Money.of(96, "EUR")));
        MatcherAssert.assertThat(cart.getTotalTax(), Matchers.comparesEqualTo(Money.of(16, "EUR")));
    }

    /**
     * A single net entry with no taxes shows that an entry discount lowers the total but not the
     * subtotal.
     */
    @Test
    public void testCalculateTotals() {
        PriceEntityDefinition price1 = createPrice("50", curr);
        ProductEntityDefinition product1 = new ProductEntity();
        product1.setPrices(Collections.singleton(price1));
        // The product carries a 2 EUR discount, but the amount used comes from the discountService
        // stub below.
        product1.setDiscounts(Collections.singletonList(createDiscount("2", curr)));
        when(priceService.getPriceInCurrency(product1, curr)).thenReturn(Optional.of(price1));

        CartEntityDefinition cart = new CartEntity();
        cart.setNet(true);
        cart.setCurrency(Monetary.getCurrency("EUR"));
        CartEntryEntityDefinition entry1 = new CartEntryEntity();
        entry1.setEntity(product1);
        entry1.setCart(cart);
        entry1.setQuantity(1L);
        // This stub is more specific than the any() stub from setUp and was added later, so for
        // entry1 Mockito returns 2 EUR instead of zero.
        when(discountService.getCartEntryDiscountAmount(entry1)).thenReturn(Money.of(2, "EUR"));

        cart.setEntries(Arrays.asList(entry1));

        calculationService.calculate(cart);

        // The subtotal is the price before discount: 50 EUR times quantity 1.
        MatcherAssert.assertThat(cart.getSubTotal(), Matchers.comparesEqualTo(Money.of(50, "EUR")));
        // With no taxes on the product, the total is 50 - 2 = 48 EUR.
        MatcherAssert.assertThat(cart.getTotalAmount(), Matchers.comparesEqualTo(Money.of(48, "EUR")));
    }

    /**
     * A gross cart keeps its price as the total and stores the tax of its entries, here none, in
     * place of the 16 EUR that an earlier calculation left.
     */
    @Test
    public void calculateTotalTaxOfAGrossCart() {
        PriceEntityDefinition price1 = createPrice("50", curr);
        // The product has neither prices nor taxes set, so the 50 EUR expected below can only come
        // from the priceService stub.
        ProductEntityDefinition product1 = new ProductEntity();
        when(priceService.getPriceInCurrency(product1, curr)).thenReturn(Optional.of(price1));

        CartEntityDefinition cart = new CartEntity();
        // setNet(true) is not called, unlike in the other tests, which makes this the gross case.
        cart.setCurrency(curr);
        cart.setTotalTax(Money.of(16, "EUR"));
        CartEntryEntityDefinition entry1 = new CartEntryEntity();
        entry1.setEntity(product1);
        entry1.setCart(cart);
        entry1.setQuantity(1L);
        cart.setEntries(Arrays.asList(entry1));

        calculationService.calculate(cart);

        // A gross cart adds no tax on top, so the total equals the 50 EUR price.
        MatcherAssert.assertThat(cart.getTotalAmount(), Matchers.comparesEqualTo(Money.of(50, "EUR")));
        // Zero rather than the preset 16 shows that calculate overwrites totalTax instead of
        // adding to it or leaving it in place.
        MatcherAssert.assertThat(cart.getTotalTax(), Matchers.comparesEqualTo(Money.of(0, "EUR")));
    }

    /**
     * Builds a price from a decimal string, so values such as "50" keep an exact BigDecimal amount
     * in the given currency.
     */
    private PriceEntityDefinition createPrice(String value, CurrencyUnit curr) {
        PriceEntityDefinition price = new PriceEntity();
        price.setAmount(Money.of(new BigDecimal(value), curr));
        return price;
    }

    /**
     * Builds a discount carrying a currency and a decimal value; whether calculate uses it depends
     * on the discountService stubs, not on this entity.
     */
    private DiscountEntityDefinition createDiscount(String value, CurrencyUnit curr) {
        DiscountEntityDefinition discount = new DiscountEntity();
        discount.setCurrency(curr);
        discount.setValue(new BigDecimal(value));
        return discount;
    }

}
