/*
 * Integration tests for catalog synchronization between the "Staged" and "Online" versions of the
 * "polarClothes" catalog. Each sync test first persists an entity into Staged inside its own
 * transaction and confirms it through a repository. It then calls catalogService.synchronizeEntity
 * with the entity name and id, and in a fresh transaction looks up the Online record by the same
 * code and compares its fields with the staged copy. The persist must commit before
 * synchronizeEntity runs, or the entity cannot be found by id. A final test checks that the
 * synchronizer's Orika converter factory reports no converter from PriceEntity to PriceEntity.
 */
package io.nemesis.platform.module.commerce.core.service.catalog.impl;

import io.nemesis.platform.core.exception.SynchronizationException;
import io.nemesis.platform.core.mapper.catalog.Synchronizer;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.catalog.CatalogService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductApprovalStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.catalog.ProductEntity;
import io.nemesis.platform.module.commerce.core.entity.price.PriceEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.PriceRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;

import javax.annotation.Resource;

import ma.glasnost.orika.converter.ConverterFactory;
import ma.glasnost.orika.metadata.Type;
import ma.glasnost.orika.metadata.TypeFactory;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * JUnit test suite for {@link BatchCatalogServiceImpl}
 *
 */
public class BatchCatalogServiceImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    /**
     * Service under test, looked up by bean name; every sync test goes through its
     * synchronizeEntity method.
     */
    @Resource(name = "catalogService")
    private CatalogService catalogService;

    /**
     * Injected by type rather than by name, and used only to reach its Orika converter factory.
     */
    @Resource
    private Synchronizer synchronizer;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    @Resource(name = "priceRepository")
    private PriceRepository priceRepository;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    /**
     * Each TransactionTemplate built from this manager uses Spring's default REQUIRED propagation,
     * so an outermost template commits when its callback returns.
     */
    @Resource(name = "transactionManager")
    private PlatformTransactionManager transactionManager;

    /**
     * Tests {@link CatalogService#synchronizeEntity(String, Long)} with invalid parameters
     * 
     * @throws SynchronizationException
     */
    @Test(expected = IllegalArgumentException.class)
    public void testSynchronizeEntityWithInvalidParameters() throws SynchronizationException {
        // Both arguments are null, so the test passes only if IllegalArgumentException escapes;
        // any other outcome fails it.
        catalogService.synchronizeEntity(null, null);
    }

    /**
     * Tests {@link CatalogService#synchronizeEntity(String, Long)} with valid parameters
     * 
     * @throws SynchronizationException
     */
    @Test
    public void testSynchronizeEntityWithValidParameters() throws SynchronizationException {

        // first, create a price entity in staged catalog version
        final PriceEntity priceEntity = entityService.createFromEntity(PriceEntity.class);
        // The code is the lookup key used later in both catalog versions, so it must match the
        // strings in the finder calls below.
        priceEntity.setCode("test-price-code");
        // The amount is compared field for field with the Online copy after sync, so a lost or
        // altered Money value fails the test.
        priceEntity.setAmount(Money.of(12, "USD"));
        // Placing the price in Staged makes it the source side that synchronizeEntity copies to
        // Online.
        priceEntity.setCatalogVersion(
                catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));

        // Persisting in its own committed transaction makes the row visible to the repository
        // check below and to synchronizeEntity, which receives only the entity name and id.
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {

            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                entityService.persist(priceEntity);
            }
        });

        // verify it is created in staged
        final PriceEntityDefinition stagedPrice = priceRepository.findByCodeEqualsAndCatalogVersionEquals("test-price-code",
                catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        // Confirming the staged row exists here means a later failure points to synchronization
        // rather than to setup.
        Assert.assertNotNull(stagedPrice);

        // now, synchronize price entity from staged to online
        catalogService.synchronizeEntity(priceEntity.getEntityName(), priceEntity.getId());

        // then, verify that price record is created in online with same identifier (price code)
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {

            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                // stagedPrice was loaded outside any transaction; merging it here gives an
                // instance tied to this transaction, so its catalog version and catalog can be
                // read for the comparisons.
                final PriceEntityDefinition stagedPriceMerged = entityService.merge(stagedPrice);
                // The lookup reuses the same code with the Online version, so it only succeeds if
                // sync keeps the code as the record's identity across versions.
                final PriceEntityDefinition onlinePrice = priceRepository.findByCodeEqualsAndCatalogVersionEquals("test-price-code",
                        catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online", "polarClothes"));
                Assert.assertNotNull(onlinePrice);
                Assert.assertEquals(stagedPriceMerged.getCode(), onlinePrice.getCode());
                // Both copies must belong to the same catalog while sitting in different versions
                // of it.
                Assert.assertEquals(stagedPriceMerged.getCatalogVersion().getCatalog(), onlinePrice.getCatalogVersion().getCatalog());
                Assert.assertEquals("Online", onlinePrice.getCatalogVersion().getCode());
                // createdBy is expected to be carried over to the Online copy, not reset for the
                // new record.
                Assert.assertEquals(stagedPriceMerged.getCreatedBy(), onlinePrice.getCreatedBy());
                Assert.assertEquals(stagedPriceMerged.getAmount(), onlinePrice.getAmount());
            }
        });
    }

    /**
     * Tests {@link CatalogService#synchronizeEntity(String, Long)} with valid parameters
     * that include an enum
     * 
     * @throws SynchronizationException
     */
    @Test
    public void testSynchronizeEntityWithValidParametersThatIncludeEnum() throws SynchronizationException {
        // first, create a product entity in staged catalog version
        final ProductEntity productEntity = entityService.createFromEntity(ProductEntity.class);
        productEntity.setCode("test-product-code");
        // An enum value is set so the test can check that synchronization carries enum-typed
        // fields across.
        productEntity.setApprovalStatus(ProductApprovalStatusDefinition.Values.APPROVED);
        productEntity.setCatalogVersion(
                catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));

        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {

            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                // As with the price test, the product must be committed before synchronizeEntity
                // looks it up by id.
                entityService.persist(productEntity);
            }
        });

        // verify it is created in staged
        final ProductEntityDefinition stagedProduct = productRepository.findByCodeEqualsAndCatalogVersionEquals(
                "test-product-code", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        Assert.assertNotNull(stagedProduct);

        // now, synchronize product entity from staged to online
        catalogService.synchronizeEntity(productEntity.getEntityName(), productEntity.getId());

        // then, verify that product record is created in online with same identifier (product code)
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {

            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                // Merging reattaches the staged product so its catalog version can be navigated
                // within this transaction.
                final ProductEntityDefinition stagedProductMerged = entityService.merge(stagedProduct);
                final ProductEntityDefinition onlineProduct = productRepository.findByCodeEqualsAndCatalogVersionEquals(
                        "test-product-code",
                        catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online", "polarClothes"));
                Assert.assertNotNull(onlineProduct);
                Assert.assertEquals(stagedProductMerged.getCode(), onlineProduct.getCode());
                Assert.assertEquals(stagedProductMerged.getCatalogVersion().getCatalog(), onlineProduct.getCatalogVersion().getCatalog());
                Assert.assertEquals("Online", onlineProduct.getCatalogVersion().getCode());
                // Fails if the enum is dropped or mapped to a different value during
                // synchronization.
                Assert.assertEquals(stagedProductMerged.getApprovalStatus(), onlineProduct.getApprovalStatus());
            }
        });

        // delete the temporary product from the system
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {

            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                // Only the Staged product is fetched for removal; the Online copy created by sync
                // is not removed by this test.
                final ProductEntityDefinition product = productRepository.findByCodeEqualsAndCatalogVersionEquals(
                        "test-product-code",
                        catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));

                // With default propagation this inner template joins the outer transaction instead
                // of starting a new one, so the removal and the following check share one
                // transaction.
                new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {

                    @Override
                    protected void doInTransactionWithoutResult(TransactionStatus status) {
                        entityService.remove(product);
                    }
                });

                // A null result from the same transaction shows the removal is already visible
                // before commit.
                Assert.assertTrue(productRepository.findByCodeEqualsAndCatalogVersionEquals("test-product-code",
                        catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")) == null);

            }
        });
    }

    /**
     * Verifies that the synchronizer's converter factory does not convert a price entity to itself
     */
    @Test
    public void testConverterFactoryDoesNotConvertPriceToItself() {
        // Reads the converter factory the synchronizer exposes, the one whose converter choices
        // the assertion below checks.
        ConverterFactory factory = synchronizer.getConverterFactory();
        Type<PriceEntity> priceType = TypeFactory.valueOf(PriceEntity.class);

        // canConvert must return false when source and destination are both PriceEntity, so the
        // factory does not claim a converter for copying a price onto its own type.
        Assert.assertFalse(factory.canConvert(priceType, priceType));
    }
}
