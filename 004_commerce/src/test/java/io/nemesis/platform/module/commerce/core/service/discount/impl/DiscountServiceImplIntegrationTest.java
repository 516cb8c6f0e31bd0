/*
 * Exercises the discount service's four amount calculations: a per-product total, a cart-wide sum
 * of cart discounts, a per-entry cart sum and a single-discount calculation. Each calculation is
 * given a null argument and must throw IllegalArgumentException. Valid cases use products 10001
 * and 20001 from the Staged polarClothes catalog version, or carts and discounts built in memory.
 * The expected figures show that a discount without a currency acts as a percentage of its base,
 * and one with a currency acts as a fixed amount.
 */
package io.nemesis.platform.module.commerce.core.service.discount.impl;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.AbstractDiscountableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractPurchasableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntity;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntryEntity;
import io.nemesis.platform.module.commerce.core.entity.price.DiscountEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.money.Monetary;
import javax.money.MonetaryAmount;
import javax.transaction.Transactional;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;

/**
 * The services and repositories are Spring beans injected by name, and the product lookups depend
 * on catalog data loaded for the commerce test module.
 */
public class DiscountServiceImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {
    @Resource(name = "defaultDiscountService")
    private DiscountServiceImpl discountService;
    
    @Resource(name = "commerceI18NService")
    private CommerceI18NService i18NService;
    
    @Resource(name = "productRepository")
    private ProductRepository productRepository;
    
    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;
    
    /**
     * The null check fails before any data is read, so this test needs no transaction, unlike the
     * data-driven tests below.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetTotalDiscountAmountForProductWithInvalidParameters() {
        // Fire
        this.discountService.getTotalDiscountAmountForEntity(null);
    }

    /**
     * Product 20001 has no discounts, and the service must return a zero amount rather than null.
     * Casting through Object lets the repository result be passed as a discountable entity; it
     * fails at run time if the loaded product is not one.
     */
    @Test
    @Transactional
    public void testGetTotalDiscountAmountForProductWithValidParametersNoDiscounts() {
        // Fire
        MonetaryAmount result = this.discountService.getTotalDiscountAmountForEntity((AbstractDiscountableEntityDefinition) (Object) this.productRepository.findByCodeEqualsAndCatalogVersionEquals("20001", this.catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));
        
        // Assert
        Assert.assertNotNull(result);
        Assert.assertTrue(result.isZero());
    }

    /**
     * Product 10001 carries discounts that total 25 in the result's own currency; the cart-entry
     * test below builds on this figure.
     */
    @Test
    @Transactional
    public void testGetTotalDiscountAmountForProductWithValidParametersWithDiscounts() {
        // Fire
        MonetaryAmount result = this.discountService.getTotalDiscountAmountForEntity((AbstractDiscountableEntityDefinition) (Object) this.productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", this.catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));
        
        // Assert
        Assert.assertNotNull(result);
        // compareTo compares the amounts numerically, so 25 matches regardless of how the result's
        // number is scaled.
        Assert.assertEquals(0, result.compareTo(Money.of(25.0d, result.getCurrency())));
    }

    /**
     * A null cart is rejected with IllegalArgumentException before any discount is read.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetOrderGlobalDiscountAmountWithInvalidParameters() {
        // Fire
        this.discountService.getCartGlobalDiscountAmount(null);
    }

    /**
     * Three cart discounts of 12, 13 and 23 are summed against a subtotal and total of 100 USD.
     */
    @Test
    @Transactional
    public void testGetOrderGlobalDiscountAmountWithValidParameters() {
        // Prepare
        DiscountEntity discountEntity1 = new DiscountEntity();
        discountEntity1.setCode("discountentity1");
        discountEntity1.setValue(new BigDecimal(12.0d));
        discountEntity1.setCurrency(Monetary.getCurrency("USD"));
        
        DiscountEntity discountEntity2 = new DiscountEntity();
        discountEntity2.setCode("discountentity2");
        discountEntity2.setValue(new BigDecimal(13.0d));
        // The second discount uses the current session currency, so it counts as a fixed 13 here
        // only if that currency resolves to USD in the test context.
        discountEntity2.setCurrency(this.i18NService.getCurrentCurrency());
        
        DiscountEntity discountEntity3 = new DiscountEntity();
        discountEntity3.setCode("discountentity3");
        discountEntity3.setValue(new BigDecimal(23.0d));
        // With no currency, 23 acts as a percentage, and 23% of the 100 subtotal is also 23, so
        // the trace holds either way.
        discountEntity3.setCurrency(null);
        
        List<DiscountEntityDefinition> discountEntities = new ArrayList<>();
        discountEntities.add(discountEntity1);
        discountEntities.add(discountEntity2);
        discountEntities.add(discountEntity3);
        
        CartEntityDefinition cart = new CartEntity();
        cart.setDiscounts(discountEntities);
        cart.setSubTotal(Money.of(100, "USD"));
        cart.setTotalAmount(Money.of(100, "USD"));
        cart.setCurrency(Monetary.getCurrency("USD"));
        
        // Fire
        MonetaryAmount result = this.discountService.getCartGlobalDiscountAmount(cart);
        
        // Assert
        Assert.assertNotNull(result);
        // 12 + 13 + 23 = 48, so every one of the three discounts must contribute its full value.
        MatcherAssert.assertThat(Money.of(48.0d, result.getCurrency()), Matchers.comparesEqualTo(result));
    }

    /**
     * A null cart is rejected here too, before any entry is examined.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetOrderEntryDiscountAmountWithInvalidParameters() {
        // Fire
        this.discountService.getCartDiscountAmount(null);
    }

    /**
     * Two entries of product 10001 with subtotals of 32 and 30 USD; the result comes from the
     * discounts on the products, not from the subtotals.
     */
    @Test
    @Transactional
    public void testGetOrderEntryDiscountAmountWithValidParameters() {
        // Prepare
        DiscountEntity discountEntity1 = new DiscountEntity();
        discountEntity1.setCode("discountentity1");
        discountEntity1.setValue(new BigDecimal(12));
        discountEntity1.setCurrency(Monetary.getCurrency("USD"));
        
        CartEntityDefinition cart = new CartEntity();
        CartEntryEntityDefinition entry1 = new CartEntryEntity();
        entry1.setEntity((AbstractPurchasableEntityDefinition) this.productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", this.catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));
        entry1.setQuantity(1L);
        entry1.setSubtotal(Money.of(32, "USD"));
        entry1.setCart(cart);
        
        CartEntryEntityDefinition entry2 = new CartEntryEntity();
        entry2.setEntity((AbstractPurchasableEntityDefinition) this.productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", this.catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));
        entry2.setQuantity(1L);
        entry2.setSubtotal(Money.of(30, "USD"));
        entry2.setCart(cart);
        
        List<CartEntryEntityDefinition> entries = new ArrayList<>();
        entries.add(entry1);
        entries.add(entry2);
        // The entries point back to the cart and the cart holds the list, so both directions of
        // the link are set before the call.
        cart.setEntries(entries);
        cart.setCurrency(Monetary.getCurrency("USD"));
        
        // Fire
        MonetaryAmount result = this.discountService.getCartDiscountAmount(cart);
        
        // Assert
        Assert.assertNotNull(result);
        // 50 = 2 × 25, which is product 10001's own discount total counted once for each
        // single-quantity entry.
        Assert.assertEquals(0, result.compareTo(Money.of(50.0d, result.getCurrency())));
    }

    /**
     * All four arguments are null, and the first one checked must raise IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetDiscountAmountWithInvalidParameters() {
        // Fire
        this.discountService.calculateDiscountAmount(null, null, null, null);
    }

    @Test
    @Transactional
    public void testGetDiscountAmountWithValidParameters() {
        // 1. First scenario
        // Prepare
        DiscountEntity discountEntity1 = new DiscountEntity();
        discountEntity1.setCode("discountentity1");
        // No currency is set, so 10 is taken as a percentage of the 1000 USD base: 1000 × 10 / 100
        // = 100 USD.
        discountEntity1.setValue(new BigDecimal(10));
        
        // Assert
        Assert.assertEquals(0,
            Money.of(100, "USD")
            .compareTo(this.discountService.calculateDiscountAmount(discountEntity1, null, 1L, Money.of(new BigDecimal("1000"), "USD"))));
        
        // 2. Second scenario
        // Prepare
        DiscountEntity discountEntity2 = new DiscountEntity();
        discountEntity2.setCode("discountentity2");
        discountEntity2.setValue(new BigDecimal(12));
        // The discount and the requested currency are both USD, and no base amount is given, so
        // the fixed value 12 comes back unchanged.
        discountEntity2.setCurrency(Monetary.getCurrency("USD"));
        
        // Assert
        MatcherAssert.assertThat((BigDecimal)this.discountService.calculateDiscountAmount(discountEntity2, Monetary.getCurrency("USD"), 1L, null).getNumber().numberValue(BigDecimal.class), Matchers.comparesEqualTo(new BigDecimal("12")));
        
        // 3. Third scenario
        // Prepare
        DiscountEntity discountEntity3 = new DiscountEntity();
        discountEntity3.setCode("discountentity3");
        discountEntity3.setValue(new BigDecimal(15));
        // The discount is in USD but JPY is requested, so the expected 1369.35 is not 15. It is
        // the amount the service yields for that currency pair in the test data.
        discountEntity3.setCurrency(Monetary.getCurrency("USD"));
        
        // Assert
        MatcherAssert.assertThat((BigDecimal)this.discountService.calculateDiscountAmount(discountEntity3, Monetary.getCurrency("JPY"), 1L, null).getNumber().numberValue(BigDecimal.class), Matchers.comparesEqualTo(new BigDecimal("1369.35")));
    }
}
