/*
 * Checks the breadcrumb builder against a product loaded by code from the Staged catalog version,
 * and checks that a null argument is rejected. The expected trail starts with a home link, then
 * lists each category from Home down to the product's own category, and ends with the product.
 * Each category URL is made from the display names of that category and its ancestors, followed by
 * "/c/" and the category code.
 */
package io.nemesis.platform.module.commerce.facade.breadcrumb.impl;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.facade.breadcrumb.BreadcrumbBuilder;
import io.nemesis.platform.facade.breadcrumb.dto.BreadcrumbDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.facade.cms.dto.DetailsProductDto;
import io.nemesis.platform.module.commerce.facade.cms.dto.DetailsProductDtoDefinition;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class ProductBreadcrumbBuilderIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    /**
     * Typed on ProductEntityDefinition, yet it takes the bean registered for categorizable,
     * nameable entities, so products go through that shared builder.
     */
    @Resource(name = "categorizableNameableBreadcrumbBuilder")
    private BreadcrumbBuilder<ProductEntityDefinition> productBreadcrumbBuilder;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository catalogVersionRepository;

    /**
     * Passes only if the builder throws IllegalArgumentException for a null entity.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetBreadcrumbsWithInvalidParameters() {
        // Test
        productBreadcrumbBuilder.getBreadcrumbs(null);
    }

    /**
     * Runs the catalog lookup, the product lookup and the builder call inside one test-managed
     * transaction.
     */
    @Transactional
    @Test
    public void testGetBreadcrumbsWithValidParameters() {
        // Given
        final DetailsProductDtoDefinition productDto = new DetailsProductDto();
        productDto.setCode("10001-XS");

        // Test
        final List<BreadcrumbDto> result = productBreadcrumbBuilder.getBreadcrumbs(productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes")));

        // Assert
        Assert.assertNotNull(result);
        // Five entries are one home link, three categories (Home, Jackets, Mens) and the product
        // itself.
        Assert.assertEquals(5, result.size());
        // The home entry carries a message key as its name rather than display text, and the site
        // root as its URL.
        Assert.assertEquals("breadcrumb.home", result.get(0).getName());
        Assert.assertEquals("/", result.get(0).getUrl());
        Assert.assertEquals("HomeName", result.get(1).getName());
        // Worked example: for Jackets the URL is "/" plus the names HomeName and JacketsName
        // joined by "/", then "/c/" and the code Jackets.
        Assert.assertEquals("/HomeName/c/Home", result.get(1).getUrl());
        Assert.assertEquals("JacketsName", result.get(2).getName());
        Assert.assertEquals("/HomeName/JacketsName/c/Jackets", result.get(2).getUrl());
        Assert.assertEquals("MensName", result.get(3).getName());
        Assert.assertEquals("/HomeName/JacketsName/MensName/c/Mens", result.get(3).getUrl());
        // The last entry is the product, named by its display name and given "#" as its URL
        // instead of a category path.
        Assert.assertEquals("Mens Jacket Black", result.get(4).getName());
        Assert.assertEquals("#", result.get(4).getUrl());
    }
}
