/*
 * Exercises ProductServiceImpl against the fixture data of the commerce module's integration
 * tests. In that data the Staged version of the polarClothes catalog holds product 20001, product
 * 10001 and its variant 10001-XS. Each test looks up its catalog version and products through the
 * repositories and passes them to the service, so the tests depend on that data being present. The
 * cases cover resolving a product to its base product, listing products with and without a catalog
 * version and paging, and checking whether a product or its base product belongs to a collection.
 * Null product arguments are expected to raise IllegalArgumentException.
 */
package io.nemesis.platform.module.commerce.core.service.product.impl;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.catalog.VariantProductEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;

import java.util.Collections;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

public class ProductServiceImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "productService")
    private ProductServiceImpl productService;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    /**
     * Used in every lookup to fetch the Staged version of the polarClothes catalog, because
     * products are found by code together with a catalog version.
     */
    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    /**
     * A null product must be rejected with IllegalArgumentException, not with a null result or
     * some other exception.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetBaseProductForProductWithInvalidParameters() {
        productService.getBaseProductForProduct(null);
    }

    /**
     * Runs the test inside a transaction, so the repository lookups and the service calls happen
     * within it.
     */
    @Test
    @Transactional
    public void testGetBaseProductForProductWithValidParameters() {
        // A product that is not a variant resolves to itself: 20001 comes back with the same code.
        ProductEntityDefinition baseProduct = productService.getBaseProductForProduct(productRepository
                .findByCodeEqualsAndCatalogVersionEquals("20001", catalogVersionRepository
                        .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));
        Assert.assertNotNull(baseProduct);
        Assert.assertEquals("20001", baseProduct.getCode());

        // A variant resolves to the product it derives from: 10001-XS yields 10001.
        ProductEntityDefinition variantProduct = productService.getBaseProductForProduct(productRepository
                .findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersionRepository
                        .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));
        Assert.assertNotNull(variantProduct);
        Assert.assertEquals("10001", variantProduct.getCode());
    }

    @Test
    @Transactional
    public void testGetAllProductsWithValidParameters() {
        // A null catalog version still returns products, more than 10 of them. A page size of
        // Integer.MAX_VALUE fits every match onto page 0, so exactly one page is expected.
        Page<ProductEntityDefinition> result = productService.getAllProducts(null, PageRequest.of(0, Integer.MAX_VALUE));
        Assert.assertNotNull(result);
        Assert.assertNotNull(result.getContent());
        Assert.assertTrue(result.getTotalElements() > 10);
        Assert.assertEquals(1, result.getTotalPages());

        // A null Pageable is accepted and the result still reports one page, so the whole Staged
        // catalog content (more than 8 products) comes back unpaged.
        Page<ProductEntityDefinition> resultForCatalog = productService.getAllProducts(catalogVersionRepository
                .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"), null);
        Assert.assertNotNull(resultForCatalog);
        Assert.assertNotNull(resultForCatalog.getContent());
        Assert.assertTrue(resultForCatalog.getTotalElements() > 8);
        Assert.assertEquals(1, resultForCatalog.getTotalPages());

        // Page 0 of size 5, sorted by code ascending. getSize reports the requested 5, while
        // getTotalElements still counts every match (more than 8), so further pages exist.
        Page<ProductEntityDefinition> resultForCatalogPaged = productService.getAllProducts(catalogVersionRepository
                .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"),
                PageRequest.of(0, 5, Sort.Direction.ASC, "code"));
        Assert.assertNotNull(resultForCatalogPaged);
        Assert.assertNotNull(resultForCatalogPaged.getContent());
        Assert.assertEquals(5, resultForCatalogPaged.getSize());
        Assert.assertTrue(resultForCatalogPaged.getTotalElements() > 8);
    }

    /**
     * A null product together with a null collection is expected to throw rather than return
     * false.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testIsVariantProductInPromotionalProductsWithInvalidParameters() {
        productService.isProductOrItsBaseProductInProductCollection(null, null);
    }

    @Test
    @Transactional
    public void testIsVariantProductInPromotionalProductsWithValidParametersAndNotInPromotionalProducts() {
        // The cast assumes the fixture stores 10001-XS as a VariantProductEntity. Any other entity
        // type would end the test with a ClassCastException.
        VariantProductEntity variant = (VariantProductEntity) productRepository
                .findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersionRepository
                        .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        // With a real product, a null collection gives false instead of an exception.
        Assert.assertFalse(productService.isProductOrItsBaseProductInProductCollection(variant,
                null));
    }

    @Test
    @Transactional
    public void testIsVariantProductInPromotionalProductsWithValidParametersAndNotInPromotionalProducts2() {
        VariantProductEntity variant = (VariantProductEntity) productRepository
                .findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersionRepository
                        .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        // The collection holds 20001, which is neither the variant nor its base 10001, so the
        // check must be false.
        ProductEntityDefinition baseProduct = productService.getBaseProductForProduct(productRepository
                .findByCodeEqualsAndCatalogVersionEquals("20001", catalogVersionRepository
                        .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));
        Assert.assertFalse(productService.isProductOrItsBaseProductInProductCollection(variant,
                Collections.singletonList(baseProduct)));
    }

    @Test
    @Transactional
    public void testIsVariantProductInPromotionalProductsWithValidParametersAndInPromotionalProducts() {
        VariantProductEntity variant = (VariantProductEntity) productRepository
                .findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersionRepository
                        .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
        // Here the collection holds 10001, the base of 10001-XS. The variant itself is absent, so
        // true can only come from matching its base product.
        ProductEntityDefinition baseProduct = productService.getBaseProductForProduct(productRepository
                .findByCodeEqualsAndCatalogVersionEquals("10001", catalogVersionRepository
                        .findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));
        Assert.assertTrue(productService.isProductOrItsBaseProductInProductCollection(variant,
                Collections.singletonList(baseProduct)));
    }
}
