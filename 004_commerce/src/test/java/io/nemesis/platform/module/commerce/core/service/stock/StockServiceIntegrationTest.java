/*
 * Integration tests that run StockService against seeded catalog data and against stock levels and
 * products built inside each test. Each test starts from the "Online" version of the
 * "polarClothes" catalog, which setUp resolves. Lookups use product "10001-XS" from the seeded
 * data, while status tests create a stock level, persist it, attach it to a variant or base
 * product, persist that too, and then repeatedly change the stock level, merge it and query again.
 * The assertions set the expected rules: quantities map to INSTOCK, LOWSTOCK or OUTOFSTOCK, a
 * forced in-stock status overrides the quantity, and a variant without stock levels takes its
 * status from its base product.
 */
package io.nemesis.platform.module.commerce.core.service.stock;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.AbstractStockableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.InStockStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.location.WarehouseEntityDefinition;
import io.nemesis.platform.module.commerce.core.exception.stock.InsufficientStockLevelException;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.stock.StockLevelRepository;
import io.nemesis.platform.module.commerce.core.service.warehouse.WarehouseService;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.Resource;

import org.hamcrest.MatcherAssert;
import org.hamcrest.collection.IsEmptyCollection;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * The base class's setUp is called first from this class's setUp, so any shared preparation it
 * does is in place before the catalog version lookup.
 */
public class StockServiceIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "stockLevelRepository")
    private StockLevelRepository stockLevelRepository;

    @Resource(name = "stockService")
    private StockService stockService;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "warehouseService")
    private WarehouseService warehouseService;

    /**
     * Catalog version shared by every test; product lookups and newly created entities are all
     * scoped to it.
     */
    private CatalogVersionEntityDefinition polarClothesOnline;

    @Override
    @Before
    public void setUp() {
        super.setUp();
        // The first argument is the catalog version code and the second the catalog code; swapping
        // them would look up a different pair.
        this.polarClothesOnline = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online", "polarClothes");
    }


    /**
     * A null entity must be rejected with IllegalArgumentException rather than being treated as
     * zero stock.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetTotalStockLevelAmountWithInvalidParameters() {
        stockService.getTotalStockLevelAmount(null);
    }

    @Test
    @Transactional
    public void testGetTotalStockLevelAmountWithValidParameters() {
        // The repository result is cast to the stockable type the service takes; a product that
        // was not stockable would fail here with ClassCastException.
        final Long stockAmount = stockService.getTotalStockLevelAmount((AbstractStockableEntityDefinition)
                productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", polarClothesOnline));

        Assert.assertNotNull(stockAmount);
        // The seeded data must give product 10001-XS a total of exactly 20, so changing that
        // data's stock amounts breaks this test.
        Assert.assertEquals(Long.valueOf(20l), stockAmount);
    }

    @Test
    @Transactional
    public void testGetStockLevelStatusForProductWithValidParametersVariantHasStock() {
        // The stock level is created and persisted before the variant that references it.
        final StockLevelEntityDefinition variantStockLevel = entityService.create(StockLevelEntityDefinition.class);
        variantStockLevel.setCode("variant-stock");
        variantStockLevel.setAvailable(10l);
        variantStockLevel.setCatalogVersion(polarClothesOnline);
        entityService.persist(variantStockLevel);

        final VariantProductEntityDefinition variant = entityService.create(VariantProductEntityDefinition.class);
        variant.setCode("test");
        variant.setCatalogVersion(polarClothesOnline);
        // The variant holds exactly one stock level, so its status depends only on this level's
        // values.
        variant.setStockLevels(Collections.singleton(variantStockLevel));
        entityService.persist(variant);

        // With 10 available and no forced status, the expected status is INSTOCK.
        StockLevelStatusDefinition stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.INSTOCK.name());

        variantStockLevel.setAvailable(3l);
        // The change is merged before the next query so the service sees the updated amount of 3,
        // which is expected to map to LOWSTOCK.
        entityService.merge(variantStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.LOWSTOCK.name());

        // Zero available is expected to give OUTOFSTOCK.
        variantStockLevel.setAvailable(0l);
        entityService.merge(variantStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.OUTOFSTOCK.name());

        // A negative amount, -5 here, must also give OUTOFSTOCK rather than an error.
        variantStockLevel.setAvailable(-5l);
        entityService.merge(variantStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.OUTOFSTOCK.name());

        // With -5 still available, FORCEINSTOCK must still yield INSTOCK, so the forced status
        // takes precedence over the quantity.
        variantStockLevel.setInStockStatus(InStockStatusDefinition.Values.FORCEINSTOCK);
        entityService.merge(variantStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.INSTOCK.name());

        // Both fields change before one merge: even with 100 available, FORCEOUTOFSTOCK must give
        // OUTOFSTOCK.
        variantStockLevel.setInStockStatus(InStockStatusDefinition.Values.FORCEOUTOFSTOCK);
        variantStockLevel.setAvailable(100l);
        entityService.merge(variantStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(StockLevelStatusDefinition.Values.OUTOFSTOCK.name(), stockLevelStatus.name());
    }

    @Test
    @Transactional
    public void testGetStockLevelStatusForProductWithValidParametersVariantHasNoStockButBaseProductHasStock() {
        // Same sequence as the variant test, but the stock level belongs to a base product, and
        // the variant gets no stock levels of its own.
        final StockLevelEntityDefinition baseProductStockLevel = entityService.create(StockLevelEntityDefinition.class);
        baseProductStockLevel.setCode("base-product-stock");
        baseProductStockLevel.setAvailable(10l);
        baseProductStockLevel.setCatalogVersion(polarClothesOnline);
        entityService.persist(baseProductStockLevel);

        // The base product is persisted after its stock level and before the variant that points
        // to it.
        final ProductEntityDefinition baseProduct = entityService.create(ProductEntityDefinition.class);
        baseProduct.setCode("base-product");
        baseProduct.setCatalogVersion(polarClothesOnline);
        baseProduct.setStockLevels(Collections.singleton(baseProductStockLevel));
        entityService.persist(baseProduct);

        final VariantProductEntityDefinition variant = entityService.create(VariantProductEntityDefinition.class);
        variant.setCode("test");
        variant.setCatalogVersion(polarClothesOnline);
        // The base product link is the variant's only route to stock, so every expected status
        // below must come from the base product's stock level.
        variant.setBaseProduct(baseProduct);
        entityService.persist(variant);

        StockLevelStatusDefinition stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.INSTOCK.name());

        // Changing the base product's stock level must change the variant's status; 3 is again
        // expected to map to LOWSTOCK.
        baseProductStockLevel.setAvailable(3l);
        entityService.merge(baseProductStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.LOWSTOCK.name());

        baseProductStockLevel.setAvailable(0l);
        entityService.merge(baseProductStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.OUTOFSTOCK.name());

        baseProductStockLevel.setAvailable(-5l);
        entityService.merge(baseProductStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.OUTOFSTOCK.name());

        // As with the variant's own stock, FORCEINSTOCK on the base product's level overrides the
        // -5 amount.
        baseProductStockLevel.setInStockStatus(InStockStatusDefinition.Values.FORCEINSTOCK);
        entityService.merge(baseProductStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(stockLevelStatus.name(), StockLevelStatusDefinition.Values.INSTOCK.name());

        // FORCEOUTOFSTOCK on the base product with 100 available must give OUTOFSTOCK for the
        // variant.
        baseProductStockLevel.setInStockStatus(InStockStatusDefinition.Values.FORCEOUTOFSTOCK);
        baseProductStockLevel.setAvailable(100l);
        entityService.merge(baseProductStockLevel);

        stockLevelStatus = stockService.getStockLevelStatusForEntity(variant);
        Assert.assertNotNull(stockLevelStatus);
        Assert.assertEquals(StockLevelStatusDefinition.Values.OUTOFSTOCK.name(), stockLevelStatus.name());
    }

    @Test
    @Transactional
    public void testGetInStockStatusForProductWithValidParametersVariant() {
        // The available amount of 10 plays no part in the in-stock status checks below, which look
        // only at the forced status field.
        final StockLevelEntityDefinition variantStockLevel = entityService.create(StockLevelEntityDefinition.class);
        variantStockLevel.setCode("variant-stock");
        variantStockLevel.setAvailable(10l);
        variantStockLevel.setCatalogVersion(polarClothesOnline);
        entityService.persist(variantStockLevel);

        final VariantProductEntityDefinition variant = entityService.create(VariantProductEntityDefinition.class);
        variant.setCode("test");
        variant.setCatalogVersion(polarClothesOnline);
        variant.setStockLevels(Collections.singleton(variantStockLevel));
        entityService.persist(variant);

        // Before any forced status is set, the service returns null rather than a default value.
        InStockStatusDefinition inStockStatus = stockService.getInStockStatusForEntity(variant);
        Assert.assertNull(inStockStatus);

        // After FORCEOUTOFSTOCK is set and merged, the service must return exactly that value.
        variantStockLevel.setInStockStatus(InStockStatusDefinition.Values.FORCEOUTOFSTOCK);
        entityService.merge(variantStockLevel);

        inStockStatus = stockService.getInStockStatusForEntity(variant);
        Assert.assertNotNull(inStockStatus);
        Assert.assertEquals(inStockStatus.name(), InStockStatusDefinition.Values.FORCEOUTOFSTOCK.name());

        // Switching to FORCEINSTOCK must replace the earlier value, not keep the first one set.
        variantStockLevel.setInStockStatus(InStockStatusDefinition.Values.FORCEINSTOCK);
        entityService.merge(variantStockLevel);

        inStockStatus = stockService.getInStockStatusForEntity(variant);
        Assert.assertNotNull(inStockStatus);
        Assert.assertEquals(inStockStatus.name(), InStockStatusDefinition.Values.FORCEINSTOCK.name());
    }

    @Test
    @Transactional
    public void testGetInStockStatusForProductWithValidParametersBaseProduct() {
        // No available amount is set here, so the in-stock status lookup must work on a stock
        // level without a quantity.
        final StockLevelEntityDefinition baseProductStockLevel = entityService.create(StockLevelEntityDefinition.class);
        baseProductStockLevel.setCode("base-product-stock");
        baseProductStockLevel.setCatalogVersion(polarClothesOnline);
        entityService.persist(baseProductStockLevel);

        final ProductEntityDefinition baseProduct = entityService.create(ProductEntityDefinition.class);
        baseProduct.setCode("base-product");
        baseProduct.setCatalogVersion(polarClothesOnline);
        baseProduct.setStockLevels(Collections.singleton(baseProductStockLevel));
        entityService.persist(baseProduct);

        final VariantProductEntityDefinition variant = entityService.create(VariantProductEntityDefinition.class);
        variant.setCode("test");
        variant.setCatalogVersion(polarClothesOnline);
        variant.setBaseProduct(baseProduct);
        entityService.persist(variant);

        // The variant has no stock levels, so the null result reflects the base product's stock
        // level, which has no forced status yet.
        InStockStatusDefinition inStockStatus = stockService.getInStockStatusForEntity(variant);
        Assert.assertNull(inStockStatus);

        // Setting the forced status on the base product's level must show up when the variant is
        // queried.
        baseProductStockLevel.setInStockStatus(InStockStatusDefinition.Values.FORCEOUTOFSTOCK);
        entityService.merge(baseProductStockLevel);

        inStockStatus = stockService.getInStockStatusForEntity(variant);
        Assert.assertNotNull(inStockStatus);
        Assert.assertEquals(inStockStatus.name(), InStockStatusDefinition.Values.FORCEOUTOFSTOCK.name());

        baseProductStockLevel.setInStockStatus(InStockStatusDefinition.Values.FORCEINSTOCK);
        entityService.merge(baseProductStockLevel);

        inStockStatus = stockService.getInStockStatusForEntity(variant);
        Assert.assertNotNull(inStockStatus);
        Assert.assertEquals(inStockStatus.name(), InStockStatusDefinition.Values.FORCEINSTOCK.name());
    }

    /**
     * Asserts that an empty typed list is non-null and satisfies Hamcrest's empty-collection
     * matcher.
     */
    @Test
    public void testGetAllStockLevelsWithInvalidParameters() {
        final Collection<? extends StockLevelEntityDefinition> stocks = Collections.<StockLevelEntityDefinition>emptyList();
        Assert.assertNotNull(stocks);
        MatcherAssert.assertThat(stocks, IsEmptyCollection.empty());
    }

    @Test
    @Transactional
    public void testGetAllStockLevelsWithValidParameters() {
        // The cast to ProductEntityDefinition gives access to getStockLevels on the seeded
        // product.
        final Collection<? extends StockLevelEntityDefinition> stocks = ((ProductEntityDefinition) productRepository.findByCodeEqualsAndCatalogVersionEquals(
                "10001-XS", polarClothesOnline
        )).getStockLevels();
        // The seeded product 10001-XS must have at least one stock level, and its first element
        // must not be null.
        Assert.assertNotNull(stocks);
        Assert.assertFalse(stocks.isEmpty());
        Assert.assertNotNull(stocks.iterator().next());
    }

    @Test
    @Transactional
    public void testReserveWithValidParameters() throws InsufficientStockLevelException {
        ((ProductEntityDefinition) productRepository.findByCodeEqualsAndCatalogVersionEquals(
                "10001-XS", polarClothesOnline
        )).getStockLevels();

        // Fetches the seeded product and reserves 1 unit of it in the first warehouse returned by
        // getDefaultWarehouse, passing an empty string as the last argument.
        ProductEntityDefinition product = (ProductEntityDefinition) productRepository.findByCodeEqualsAndCatalogVersionEquals(
                "10001-XS", polarClothesOnline
        );

        // The test passes only if reserve throws nothing, such as the declared
        // InsufficientStockLevelException; get(0) requires getDefaultWarehouse to return at least
        // one warehouse.
        stockService.reserve(product, (WarehouseEntityDefinition) warehouseService.getDefaultWarehouse().get(0), 1, "");
    }
}
