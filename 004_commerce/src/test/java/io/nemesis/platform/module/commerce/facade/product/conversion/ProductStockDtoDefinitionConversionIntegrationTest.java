/*
 * Integration tests for stock mapping. Product "10001" and variant "10001-M" are loaded from the
 * Staged version of "polarClothes" and mapped onto a TestStockProductDto. The tests then assert
 * the resulting stock level and status. Each test runs in its own transaction.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelStatusDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.facade.cache.dto.TestStockProductDto;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductStockDtoDefinition;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class ProductStockDtoDefinitionConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest
{
	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Resource(name = "catalogVersionRepository")
	private CatalogVersionRepository catalogVersionRepository;

	@Transactional
	@Test
	public void testPopulateWithValidParametersBaseProduct()
	{
		// The catalog version must be resolved first because the product lookup needs it alongside
		// the code.
		final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
		final ProductEntityDefinition source = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", stagedCatalogVersion);
		// The target is an empty TestStockProductDto that map fills with a stock object.
		final ProductStockDtoDefinition target = new TestStockProductDto();
		conversionService.map(source, target);
		Assert.assertNotNull(target);
		Assert.assertNotNull(target.getStock());
		// For base product "10001", the expected stock level is 0, paired with OUTOFSTOCK.
		Assert.assertEquals(Long.valueOf(0), target.getStock().getStockLevel());
		Assert.assertEquals(StockLevelStatusDefinition.Values.OUTOFSTOCK, target.getStock().getStockLevelStatus());
	}

	@Transactional
	@Test
	public void testPopulateWithValidParametersVariantProduct()
	{
		final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
		final ProductEntityDefinition source = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedCatalogVersion);
		final ProductStockDtoDefinition target = new TestStockProductDto();
		conversionService.map(source, target);
		Assert.assertNotNull(target);
		Assert.assertNotNull(target.getStock());
		// For variant "10001-M", the expected stock level is 10, paired with INSTOCK. This shows
		// that level and status are carried together from the variant.
		Assert.assertEquals(Long.valueOf(10), target.getStock().getStockLevel());
		Assert.assertEquals(StockLevelStatusDefinition.Values.INSTOCK, target.getStock().getStockLevelStatus());
	}
}
