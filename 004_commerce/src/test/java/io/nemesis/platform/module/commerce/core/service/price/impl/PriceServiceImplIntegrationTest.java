/*
 * Integration tests for the price service, run against seeded catalog data in the "Staged" version
 * of the "polarClothes" catalog. setUp resolves that catalog version, the "pieces" unit and the
 * apparel size variant type, which every product lookup and the last test's hand-built products
 * rely on. The null-argument tests expect each lookup method to reject a null product with
 * IllegalArgumentException. The valid-argument tests load seeded products by code and check the
 * currency and amount of the returned price, covering the fallback from a variant to its base
 * product, a currency taken from the session, an explicitly requested currency and the lowest of
 * several prices. The last test writes its own base product, variants, prices and discounts in
 * committed TransactionTemplate blocks, then queries in a fresh transaction.
 */
package io.nemesis.platform.module.commerce.core.service.price.impl;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantTypeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.VariantTypeRepository;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.comparesEqualTo;

public class PriceServiceImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {
    /**
     * Collaborators are injected by bean name, so each name must match a bean defined in the test
     * context.
     */
    @Resource(name = "sessionService")
    private SessionService sessionService;
    @Resource(name = "priceService")
    private PriceService priceService;
    @Resource(name = "productRepository")
    private ProductRepository productRepository;
    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;
    @Resource(name = "unitRepository")
    private UnitRepository unitRepository;
    @Resource(name = "variantTypeRepository")
    private VariantTypeRepository variantTypeRepository;
    @Resource(name = "transactionManager")
    private PlatformTransactionManager transactionManager;
    @Resource(name = "entityService")
    private EntityService entityService;

    /**
     * Filled in setUp before every test; the repository lookups in the tests are all scoped to
     * this catalog version.
     */
    private CatalogVersionEntityDefinition stagedProductCatalogVersion;
    /**
     * Unit given to the products built in the variant-sibling test.
     */
    private UnitEntityDefinition pieces;
    /**
     * Variant type given to the hand-built base product so that it can have variants.
     */
    private VariantTypeEntityDefinition apparelSizeVariantType;

    @Override
    @Before
    public void setUp() {
        // The superclass setup runs first so that its state is ready before these repositories are
        // queried.
        super.setUp();
        // The first argument is the version code and the second the catalog code; if the seed data
        // lacks either, this field is null and the product lookups below find nothing.
        stagedProductCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
        pieces = unitRepository.findByCode("pieces");
        apparelSizeVariantType = variantTypeRepository.findByCode("ApparelSizeVariantProduct");
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetWebPriceForProductWithInvalidParameters() {
        // A null product must be refused outright rather than answered with an empty Optional.
        priceService.getPrice(null);
    }

    @Test
    @Transactional
    public void testGetWebPriceForProductWithValidParameters() {
        // No session currency is set here, and the test expects the returned price to be in USD.
        ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntity);
        Optional<PriceEntityDefinition> priceEntity = priceService.getPrice(productEntity);
        Assert.assertTrue(priceEntity.isPresent());
        // comparesEqualTo ignores BigDecimal scale, so a stored 125 matches the expected "125.0",
        // whereas BigDecimal.equals would fail on the scale difference.
        assertThat(priceEntity.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("125.0")));
        Assert.assertNotNull(priceEntity.get().getAmount().getCurrency());
        Assert.assertEquals("USD", priceEntity.get().getAmount().getCurrency().getCurrencyCode());

        // Price step back - this variant's base product is 10001 which has USD 120 price defined.
        ProductEntityDefinition productEntityM = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntityM);
        Optional<PriceEntityDefinition> priceEntityM = priceService.getPrice(productEntityM);
        Assert.assertTrue(priceEntityM.isPresent());
        Assert.assertNotNull(priceEntityM.get().getAmount().getCurrency());
        Assert.assertEquals("USD", priceEntityM.get().getAmount().getCurrency().getCurrencyCode());
        // Expected value is the base product 10001's USD price, not an amount stored on 10001-M.
        assertThat("10001-M has no price for USD so we return it's base product price",
                priceEntityM.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("120")));

        // Price step back - this variant's base product is 10001 which has USD 120 price defined.
        ProductEntityDefinition productEntityXL = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XL", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntityXL);
        Optional<PriceEntityDefinition> priceEntityXL = priceService.getPrice(productEntityXL);
        Assert.assertTrue(priceEntityXL.isPresent());
        // Here the variant has no price in any currency, and the result is still the base
        // product's 120.
        assertThat("10001-XL has no price at all so we return it's base product's price",
                priceEntityXL.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("120")));
    }

    @Test
    @Transactional
    public void testGetWebPriceForProductWithValidParametersInDifferentCurrencyAndOnlyBaseProductHasPrice() {
        // getPrice takes no currency argument, so the test depends on the service reading this
        // session attribute; the JPY assertions below confirm the switch.
        sessionService.setAttribute("currency", "JPY");
        ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("30001-S", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntity);
        Optional<PriceEntityDefinition> priceEntity = priceService.getPrice(productEntity);
        Assert.assertTrue(priceEntity.isPresent());
        // Exact comparison, so any change in how the JPY amount is produced or rounded breaks this
        // assertion.
        assertThat(priceEntity.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("11776.41")));
        Assert.assertNotNull(priceEntity.get().getAmount().getCurrency());
        Assert.assertEquals("JPY", priceEntity.get().getAmount().getCurrency().getCurrencyCode());
    }


    @Test(expected = IllegalArgumentException.class)
    public void testGetFromPriceForProductWithInvalidParameters() {
        // Same null contract as getPrice.
        priceService.getLowestPrice(null);
    }

    @Test
    @Transactional
    public void testGetFromPriceForProductWithValidParameters() {
        // Queried on the base product 10001 itself, not on one of its variants.
        ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntity);
        Optional<PriceEntityDefinition> priceEntity = priceService.getLowestPrice(productEntity);
        Assert.assertTrue(priceEntity.isPresent());
        Assert.assertNotNull(priceEntity.get().getAmount().getCurrency());
        Assert.assertEquals("USD", priceEntity.get().getAmount().getCurrency().getCurrencyCode());
        // Expected value has many decimal places and must compare equal exactly, so a change to
        // the scale or rounding of the computed lowest price fails here.
        assertThat(priceEntity.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("11.42857142857143")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetPriceForProductInBaseCurrencyWithInvalidParameters() {
        // Null contract for the default-currency lookup.
        priceService.getPriceInDefaultCurrency(null);
    }

    @Test
    @Transactional
    public void testGetPriceForProductInBaseCurrencyWithValidParameters() {
        ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntity);
        // The default currency is expected to be USD, so this returns the same 120 that getPrice
        // gives for 10001-M with no session currency.
        Optional<PriceEntityDefinition> priceEntity = priceService.getPriceInDefaultCurrency(productEntity);
        Assert.assertTrue(priceEntity.isPresent());
        Assert.assertNotNull(priceEntity.get().getAmount().getCurrency());
        Assert.assertEquals("USD", priceEntity.get().getAmount().getCurrency().getCurrencyCode());
        assertThat("Product 10001-M has no USD price so we return it's base product.",
                priceEntity.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("120")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetPriceForProductInCurrencyWithInvalidParameters() {
        // A null product with a null currency must also throw; this does not show which argument
        // is checked first.
        priceService.getPriceInCurrency(null, null);
    }

    @Test
    @Transactional
    public void testGetPriceForProductInCurrencyWithValidParametersAndProductHasPriceInCurrency() {
        ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntity);
        // The currency is passed explicitly, so no session state is involved.
        Optional<PriceEntityDefinition> priceEntity = priceService.getPriceInCurrency(productEntity, Monetary.getCurrency("RUB"));
        Assert.assertTrue(priceEntity.isPresent());
        Assert.assertNotNull(priceEntity.get().getAmount().getCurrency());
        Assert.assertEquals("RUB", priceEntity.get().getAmount().getCurrency().getCurrencyCode());
        // 100 is the variant's own RUB price, so no fallback to the base product happens.
        assertThat("Product 10001-M has RUB price.",
                priceEntity.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("100")));
    }

    @Test
    @Transactional
    public void testGetPriceForProductInCurrencyWithValidParametersAndProductHasNoPriceInCurrencyButBaseProductHas() {
        ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntity);
        // Same variant as above; for USD the assertion expects the base product's 120.
        Optional<PriceEntityDefinition> priceEntity = priceService.getPriceInCurrency(productEntity, Monetary.getCurrency("USD"));
        Assert.assertTrue(priceEntity.isPresent());
        Assert.assertNotNull(priceEntity.get().getAmount().getCurrency());
        Assert.assertEquals("USD", priceEntity.get().getAmount().getCurrency().getCurrencyCode());
        assertThat("Product 10001-M has USD price.",
                priceEntity.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("120")));
    }

    @Test
    @Transactional
    public void testGetPriceForProductInCurrencyWithValidParametersAndProductHasNoPriceInCurrencyAndBaseProductHasNo() {
        ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntity);
        // Neither the variant nor its base has a JPY price according to the message below, yet a
        // JPY amount is still expected.
        Optional<PriceEntityDefinition> priceEntity = priceService.getPriceInCurrency(productEntity, Monetary.getCurrency("JPY"));
        Assert.assertTrue(priceEntity.isPresent());
        Assert.assertNotNull(priceEntity.get().getAmount().getCurrency());
        Assert.assertEquals("JPY", priceEntity.get().getAmount().getCurrency().getCurrencyCode());
        // The expected amount is exact to one decimal place, so it must match the service's result
        // precisely.
        assertThat("Product 10001-M has no JPY price neither base product has.",
                priceEntity.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("10954.8")));
    }

    @Test
    @Transactional
    public void testGetPriceForProductInCurrencyWithValidParametersAndProductHasNoPriceInBaseCurrencyButHasOtherCurrencyPrice() {
        // Variant from the 50001 family; the assertion expects a computed USD amount with many
        // decimals.
        ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("50001-10", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntity);
        Optional<PriceEntityDefinition> priceEntity = priceService.getPriceInCurrency(productEntity, Monetary.getCurrency("USD"));
        Assert.assertTrue(priceEntity.isPresent());
        Assert.assertNotNull(priceEntity.get().getAmount().getCurrency());
        Assert.assertEquals("USD", priceEntity.get().getAmount().getCurrency().getCurrencyCode());
        assertThat("Product 50001-10 has USD price.",
                priceEntity.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("174.324324324324279")));
    }

    @Test
    @Transactional
    public void testGetPriceForProductInCurrencyWithValidParametersAndProductHasMoreThanOnePrice() {
        // Per the message below, 60001-10 has several USD prices and the lowest one must win.
        ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("60001-10", stagedProductCatalogVersion);
        Assert.assertNotNull(productEntity);
        Optional<PriceEntityDefinition> priceEntity = priceService.getPriceInCurrency(productEntity, Monetary.getCurrency("USD"));
        Assert.assertTrue(priceEntity.isPresent());
        Assert.assertNotNull(priceEntity.get().getAmount().getCurrency());
        Assert.assertEquals("USD", priceEntity.get().getAmount().getCurrency().getCurrencyCode());
        assertThat("The lowest price for 60001-10 should be USD 100.0.",
                priceEntity.get().getAmount().getNumber().numberValue(BigDecimal.class), comparesEqualTo(new BigDecimal("100.0")));
    }

    // variantB has no price of its own, so its base product's USD 10 price is expected;
    // the price and discount of its sibling variantA must not be used.
    @Test
    public void testGetPriceForProductForVariantWithSiblings() {
        // creating "baseProduct"
        ProductEntityDefinition baseProduct = entityService.create(ProductEntityDefinition.class);

        // The product was created outside any transaction and is filled in and persisted inside
        // one; this template commits when the callback returns, so later blocks can read the row.
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus transactionStatus) {
                baseProduct.setCode("baseProduct");
                baseProduct.setCatalogVersion(stagedProductCatalogVersion);
                baseProduct.setUnit(pieces);
                baseProduct.setVariantType(apparelSizeVariantType);
                entityService.persist(baseProduct);
            }
        });

        // Reads the product back by code in its own transaction; the discount and both variants
        // are linked to this instance rather than to the one created above.
        ProductEntityDefinition dbBaseProduct = new TransactionTemplate(transactionManager).execute(
            transactionStatus -> productRepository.findByCodeEqualsAndCatalogVersionEquals("baseProduct", stagedProductCatalogVersion)
        );

        // creating "baseProductPrice" and "baseProductDiscount"
        DiscountEntityDefinition baseProductDiscount = entityService.create(DiscountEntityDefinition.class);

        // One committed transaction writes the base price, the base discount, variantA with its
        // price and discount, and variantB.
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus transactionStatus) {
                PriceEntityDefinition baseProductPrice = entityService.create(PriceEntityDefinition.class);
                baseProductPrice.setCode("baseProductPrice");
                baseProductPrice.setCatalogVersion(stagedProductCatalogVersion);
                // 10 USD is the amount the final assertion expects to be returned for variantB.
                baseProductPrice.setAmount(Money.of(10, "USD"));
                // The price is linked to the product through its entities set; here that set holds
                // the instance created at the start of the test.
                baseProductPrice.setEntities(new HashSet<>(Arrays.asList(baseProduct)));
                entityService.persist(baseProductPrice);

                // creating "baseProductDiscount" for "baseProduct"
                baseProductDiscount.setCode("baseProductDiscount");
                baseProductDiscount.setCatalogVersion(stagedProductCatalogVersion);
                // Base discount of 1; since the expected result is exactly 10, the returned price
                // amount must not have this discount subtracted.
                baseProductDiscount.setValue(BigDecimal.ONE);
                baseProductDiscount.setCurrency(Monetary.getCurrency("USD"));
                baseProductDiscount.setProduct(dbBaseProduct);
                entityService.persist(baseProductDiscount);

                // creating "variantA" which has `parent` = `baseProduct`
                VariantProductEntityDefinition variantA = entityService.create(VariantProductEntityDefinition.class);
                variantA.setCode("variantA");
                variantA.setCatalogVersion(stagedProductCatalogVersion);
                variantA.setUnit(pieces);
                // The link to the base product is what getPrice is expected to follow, because
                // variantB gets no price of its own.
                variantA.setBaseProduct(dbBaseProduct);
                entityService.persist(variantA);

                // creating "variantAPrice" for "variantA"
                PriceEntityDefinition variantAPrice = entityService.create(PriceEntityDefinition.class);
                variantAPrice.setCode("variantAPrice");
                variantAPrice.setCatalogVersion(stagedProductCatalogVersion);
                // Sibling price of 8 USD; if the lookup picked prices from siblings of variantB,
                // the result would be 8 instead of 10.
                variantAPrice.setAmount(Money.of(8, "USD"));
                variantAPrice.setEntities(new HashSet<>(Arrays.asList(variantA)));
                entityService.persist(variantAPrice);

                // creating "variantADiscount" for "variantA"
                DiscountEntityDefinition variantADiscount = entityService.create(DiscountEntityDefinition.class);
                variantADiscount.setCode("variantADiscount");
                variantADiscount.setCatalogVersion(stagedProductCatalogVersion);
                // Sibling discount of 2; applying it to the base price would give 8, and applying
                // both discounts would give 7, both of which fail the assertion.
                variantADiscount.setValue(new BigDecimal("2"));
                variantADiscount.setCurrency(Monetary.getCurrency("USD"));
                variantADiscount.setProduct(variantA);
                entityService.persist(variantADiscount);

                // creating "variantB" which has `parent` = `baseProduct`
                VariantProductEntityDefinition variantB = entityService.create(VariantProductEntityDefinition.class);
                variantB.setCode("variantB");
                variantB.setCatalogVersion(stagedProductCatalogVersion);
                variantB.setUnit(pieces);
                variantB.setBaseProduct(dbBaseProduct);
                // variantB is persisted with a base product and a unit but with no price and no
                // discount.
                entityService.persist(variantB);
            }
        });

        // Runs the lookup in a new transaction after the writes have committed, since this test
        // method is not annotated @Transactional like the seeded-data tests.
        new TransactionTemplate(transactionManager).executeWithoutResult(transactionStatus -> {
            Optional<PriceEntityDefinition> result = priceService.getPrice(
                productRepository.findByCodeEqualsAndCatalogVersionEquals("variantB", stagedProductCatalogVersion));
            Assert.assertTrue(result.isPresent());
            Assert.assertEquals("USD", result.get().getAmount().getCurrency().getCurrencyCode());
            // Expects 10, the base product's stored amount, unchanged by either discount.
            assertThat(result.get().getAmount().getNumber().numberValue(BigDecimal.class),
                comparesEqualTo(BigDecimal.TEN)
            );
        });

    }

}
