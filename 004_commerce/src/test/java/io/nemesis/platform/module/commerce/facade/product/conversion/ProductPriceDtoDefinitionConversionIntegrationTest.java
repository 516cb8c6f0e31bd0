/*
 * Integration tests for price mapping against the Staged version of the "polarClothes" catalog.
 * Product "10001" and its variant "10001-XS" are mapped onto a ProductReferenceProductDto, viewed
 * as a ProductPriceDtoDefinition. The tests then check the purchasable flag, the price amount and
 * the currency. The last two tests call productService.isApproved directly on in-memory entities,
 * without fixture data.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductApprovalStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.catalog.ProductEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPriceDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductReferenceProductDto;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class ProductPriceDtoDefinitionConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest
{
	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Resource(name = "productPriceDataMapperFactoryConfigurer")
	private ProductPriceDtoMapperFactoryConfigurer configurer;

	@Resource(name = "productService")
	private ProductService productService;

	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Resource(name = "catalogVersionRepository")
	private CatalogVersionRepository catalogVersionRepository;

	@Transactional
	@Test
	public void testPopulateWithBaseProductWithVariants()
	{
		// Both price tests resolve the same catalog version first, because the product lookup is
		// keyed by code plus catalog version.
		final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
		final ProductEntityDefinition source = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", stagedCatalogVersion);
		final ProductPriceDtoDefinition target = new ProductReferenceProductDto();
		conversionService.map(source, target);
		Assert.assertNotNull(target);
		// Base product "10001" maps as not purchasable, yet it still carries a price. The variant
		// in the next test maps as purchasable.
		Assert.assertFalse(target.isPurchasable());
		Assert.assertNotNull(target.getPrice());
		// The expected amount is an exact decimal. comparesEqualTo ignores scale, so only the
		// numeric value has to match.
		MatcherAssert.assertThat(new BigDecimal("11.42857142857143"), Matchers.comparesEqualTo(target.getPrice().getNumber().numberValue(BigDecimal.class)));
		Assert.assertEquals("USD", target.getPrice().getCurrency().getCurrencyCode());
	}

	@Transactional
	@Test
	public void testPopulateWithValidParametersVariantProduct()
	{
		final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
		final ProductEntityDefinition source = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", stagedCatalogVersion);
		final ProductPriceDtoDefinition target = new ProductReferenceProductDto();
		conversionService.map(source, target);
		Assert.assertNotNull(target);
		Assert.assertTrue(target.isPurchasable());
		Assert.assertNotNull(target.getPrice());
		// The variant "10001-XS" is expected at 125.00 USD, compared by value.
		MatcherAssert.assertThat(new BigDecimal("125.00"), Matchers.comparesEqualTo(target.getPrice().getNumber().numberValue(BigDecimal.class)));
		Assert.assertEquals("USD", target.getPrice().getCurrency().getCurrencyCode());
	}

	@Test(expected = IllegalArgumentException.class)
	public void testIsApprovedWithInvalidParameters()
	{
		// A null product is expected to throw IllegalArgumentException.
		productService.isApproved(null);
	}

	@Test
	public void testIsApprovedWithValidParameters()
	{
		// There are three cases: no approval status gives false, UNAPPROVED gives false, and
		// APPROVED gives true. Only APPROVED makes a product count as approved, and a missing
		// status counts as not approved.
		Assert.assertFalse(productService.isApproved(new ProductEntity()));
		ProductEntity productEntity = new ProductEntity();
		productEntity.setApprovalStatus(ProductApprovalStatusDefinition.Values.UNAPPROVED);
		Assert.assertFalse(productService.isApproved(productEntity));
		productEntity.setApprovalStatus(ProductApprovalStatusDefinition.Values.APPROVED);
		Assert.assertTrue(productService.isApproved(productEntity));
	}
}
