/*
 * Integration tests that convert fixture products from the Staged "polarClothes" catalog into a
 * new ProductReferenceProductDtoDefinition. For base product "10001", the result is expected to
 * list variant options. For variant "10001-M", the options are null and the variant's own code,
 * price, qualifiers and stock appear under the selected entry instead.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductReferenceProductDtoDefinition;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class ProductVariantOptionsDtoDefinitionConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest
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
		final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
		final ProductEntityDefinition source = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", stagedCatalogVersion);
		// convert creates the DTO, so the test does not build a target first.
		final ProductReferenceProductDtoDefinition target = conversionService.convert(source, ProductReferenceProductDtoDefinition.class);
		Assert.assertNotNull(target);
		Assert.assertNotNull(target.getVariantOptions());
		// This is a lower bound rather than an exact count, so further variants in the fixture
		// data do not break the test.
		Assert.assertTrue(5 <= target.getVariantOptions().size());
	}

	@Transactional
	@Test
	public void testPopulateWithValidParametersVariantProduct()
	{
		final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
		final ProductEntityDefinition source = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-M", stagedCatalogVersion);
		final ProductReferenceProductDtoDefinition target = conversionService.convert(source, ProductReferenceProductDtoDefinition.class);
		Assert.assertNotNull(target);
		// A variant product yields null variant options. Its data is exposed through getSelected()
		// and its variant type code instead.
		Assert.assertNull(target.getVariantOptions());
		Assert.assertEquals("ApparelSizeVariantProduct", target.getVariantType());
		Assert.assertNotNull(target.getSelected());
		Assert.assertEquals("10001-M", target.getSelected().getCode());
		// The selected entry has no URL, while its price, qualifiers and stock are expected to be
		// set.
		Assert.assertNull(target.getSelected().getUrl());
		Assert.assertNotNull(target.getSelected().getPrice());
		Assert.assertNotNull(target.getSelected().getVariantOptionQualifiers());
		// This takes the first qualifier only. An empty collection would make next() throw
		// NoSuchElementException before the URL check is reached.
		Assert.assertTrue(target.getSelected().getVariantOptionQualifiers().iterator().next().getImage().getUrl().endsWith("10001-M_mini.jpg"));
		Assert.assertNotNull(target.getSelected().getStock());
	}
}
