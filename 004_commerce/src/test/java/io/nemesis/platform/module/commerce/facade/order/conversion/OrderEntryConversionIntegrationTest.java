/*
 * Exercises the mapping of a single cart entry entity onto a CartEntryDto through the platform
 * conversion service. Each test loads product 10001-M from the Staged version of the polarClothes
 * catalog and attaches it to an unsaved cart entry whose cart uses USD. It then fills a fresh DTO
 * with map and checks the subtotal and total amount figures and their currencies. The first test
 * sets both subtotal and total; the other three set only the subtotal and expect the DTO total to
 * come back as zero USD. Every test needs that product and catalog version in the test data.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntity;
import io.nemesis.platform.module.commerce.core.entity.order.CartEntryEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.discount.DiscountRepository;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryDto;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryDtoDefinition;

import java.math.BigDecimal;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.javamoney.moneta.Money;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class OrderEntryConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest
{

	/**
	 * Injected by bean name, so a bean called platformFormattingConversionService must exist in
	 * the test context; the map call in every test goes through it.
	 */
	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Resource(name = "discountRepository")
	private DiscountRepository discountRepository;

	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Resource(name = "catalogVersionRepository")
	private CatalogVersionRepository catalogVersionRepository;

	@Resource(name = "entityService")
	private EntityService entityService;

	@Test
	@Transactional
	public void testAddTotalsWithTotalPriceAndDiscount()
	{
		// Resolves the catalog version by its code and catalog code first, then finds the product
		// by code within that version, and casts the result to the product definition type before
		// setting it on the entry.
		final ProductEntityDefinition productEntity = (ProductEntityDefinition) productRepository
				.findByCodeEqualsAndCatalogVersionEquals("10001-M",
						catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
		// The cart is instantiated directly here rather than through entityService.create as in
		// the later tests, and only its currency is set.
		final CartEntityDefinition order = new CartEntity();
		order.setCurrency(Monetary.getCurrency("USD"));
		final CartEntryEntityDefinition orderEntryEntity = new CartEntryEntity();
		orderEntryEntity.setEntity(productEntity);
		orderEntryEntity.setSubtotal(Money.of(100, "USD"));
		// Subtotal and total amount are both 100 USD, so both DTO figures are expected to carry
		// through unchanged.
		orderEntryEntity.setTotalAmount(Money.of(100, "USD"));
		orderEntryEntity.setCart(order);

		final CartEntryDtoDefinition result = new CartEntryDto();
		// map fills the supplied DTO in place instead of returning a new one, so the assertions
		// read from result afterwards.
		conversionService.map(orderEntryEntity, result);

		Assert.assertNotNull(result);
		// BigDecimal.equals compares scale as well as value, so the mapped amount must come out as
		// 100 with scale 0; a value such as 100.00 would fail this check.
		Assert.assertEquals(new BigDecimal("100"), result.getSubtotal().getNumber().numberValue(BigDecimal.class));
		Assert.assertEquals("USD", result.getSubtotal().getCurrency().getCurrencyCode());
		Assert.assertEquals(new BigDecimal("100"), result.getTotalAmount().getNumber().numberValue(BigDecimal.class));
		Assert.assertEquals("USD", result.getTotalAmount().getCurrency().getCurrencyCode());
	}

	@Test
	@Transactional
	public void testAddTotalsWithoutTotalPriceAndDiscount()
	{
		final ProductEntityDefinition productEntity = (ProductEntityDefinition) productRepository
				.findByCodeEqualsAndCatalogVersionEquals("10001-M",
						catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));

		final CartEntityDefinition cart = entityService.create(CartEntityDefinition.class);
		cart.setCurrency(Monetary.getCurrency("USD"));
		final CartEntryEntityDefinition orderEntryEntity = new CartEntryEntity();
		orderEntryEntity.setEntity(productEntity);
		orderEntryEntity.setCart(cart);
		// No total amount is set on this entry, which is the case the test name refers to.
		orderEntryEntity.setSubtotal(Money.of(100, "USD"));

		final CartEntryDtoDefinition result = new CartEntryDto();
		conversionService.map(orderEntryEntity, result);

		Assert.assertNotNull(result);
		Assert.assertEquals(new BigDecimal("100"), result.getSubtotal().getNumber().numberValue(BigDecimal.class));
		Assert.assertEquals("USD", result.getSubtotal().getCurrency().getCurrencyCode());
		// With no total on the entry, the DTO still receives a total amount of zero in USD.
		// BigDecimal.ZERO has scale 0, so a zero carrying decimals, such as 0.00, would not be
		// equal.
		Assert.assertEquals(BigDecimal.ZERO, result.getTotalAmount().getNumber().numberValue(BigDecimal.class));
		Assert.assertEquals("USD", result.getTotalAmount().getCurrency().getCurrencyCode());
	}

	@Test
	@Transactional
	public void testGetTotalDiscountValueForProductRelative()
	{
		final ProductEntityDefinition productEntity = (ProductEntityDefinition) productRepository
				.findByCodeEqualsAndCatalogVersionEquals("10001-M",
						catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
		// The looked-up product is passed through entityService.merge before it is attached to the
		// entry.
		entityService.merge(productEntity);

		final CartEntityDefinition cart = entityService.create(CartEntityDefinition.class);
		cart.setCurrency(Monetary.getCurrency("USD"));
		final CartEntryEntityDefinition orderEntryEntity = new CartEntryEntity();
		orderEntryEntity.setEntity(productEntity);
		orderEntryEntity.setSubtotal(Money.of(100, "USD"));
		orderEntryEntity.setCart(cart);

		final CartEntryDtoDefinition result = new CartEntryDto();
		conversionService.map(orderEntryEntity, result);

		Assert.assertNotNull(result);
		Assert.assertEquals(new BigDecimal("100"), result.getSubtotal().getNumber().numberValue(BigDecimal.class));
		Assert.assertEquals("USD", result.getSubtotal().getCurrency().getCurrencyCode());
		// Only a subtotal was set, and the expected total is zero USD, the same outcome as the
		// test without a total price.
		Assert.assertEquals(BigDecimal.ZERO, result.getTotalAmount().getNumber().numberValue(BigDecimal.class));
		Assert.assertEquals("USD", result.getTotalAmount().getCurrency().getCurrencyCode());
	}

	@Test
	@Transactional
	public void testGetTotalDiscountValueForProductAbsolute()
	{
		final ProductEntityDefinition productEntity = (ProductEntityDefinition) productRepository
				.findByCodeEqualsAndCatalogVersionEquals("10001-M",
						catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
		// Setup matches the relative case step for step, and so do the expected figures below.
		entityService.merge(productEntity);

		final CartEntityDefinition cart = entityService.create(CartEntityDefinition.class);
		cart.setCurrency(Monetary.getCurrency("USD"));
		final CartEntryEntityDefinition orderEntryEntity = new CartEntryEntity();
		orderEntryEntity.setEntity(productEntity);
		orderEntryEntity.setSubtotal(Money.of(100, "USD"));
		orderEntryEntity.setCart(cart);

		final CartEntryDtoDefinition result = new CartEntryDto();
		conversionService.map(orderEntryEntity, result);

		Assert.assertNotNull(result);
		Assert.assertEquals(new BigDecimal("100"), result.getSubtotal().getNumber().numberValue(BigDecimal.class));
		Assert.assertEquals("USD", result.getSubtotal().getCurrency().getCurrencyCode());
		Assert.assertEquals(BigDecimal.ZERO, result.getTotalAmount().getNumber().numberValue(BigDecimal.class));
		Assert.assertEquals("USD", result.getTotalAmount().getCurrency().getCurrencyCode());
	}
}
