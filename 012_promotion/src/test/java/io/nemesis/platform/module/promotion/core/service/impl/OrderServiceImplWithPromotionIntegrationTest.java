/*
 * Integration test that takes the session cart through checkout with promotions applied. It adds
 * five units of a catalog product to the cart, checks that promotion results were attached, sets a
 * next-day delivery mode on the cart's checkout info, and turns the cart into an order. Each step
 * depends on state the earlier ones left on the same session cart, so the calls must run in this
 * order. Its single test carries @Ignore, so JUnit skips it.
 */
package io.nemesis.platform.module.promotion.core.service.impl;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.order.OrderStatus;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.DeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.CheckoutInfoService;
import io.nemesis.platform.module.commerce.core.service.order.OrderService;
import io.nemesis.platform.module.promotion.AbstractPromotionModuleIntegrationTest;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntityDefinition;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class OrderServiceImplWithPromotionIntegrationTest extends AbstractPromotionModuleIntegrationTest {

	@Resource(name = "orderService")
	private OrderService orderService;

	@Resource(name = "cartService")
	private CartService cartService;

	@Resource(name = "checkoutInfoService")
	private CheckoutInfoService checkoutInfoService;

	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Resource(name = "unitRepository")
	private UnitRepository unitRepository;

	@Resource(name = "deliveryModeRepository")
	private DeliveryModeRepository deliveryModeRepository;

	@Resource(name = "catalogVersionRepository")
	private CatalogVersionRepository catalogVersionRepository;

	@Test
	@Transactional
	@Ignore("will implement last")
	public void testCreateOrderFromCartWithValidParameters() {
		// given

		final PromotionableCartEntityDefinition cartEntity = (PromotionableCartEntityDefinition) cartService.getSessionCart();

		// The product lookup is scoped to one catalog version, so the same code in another version
		// does not match, and both the product and version codes must exist in the test data.
		final ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS",
				catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online", "polarClothes"));

		final UnitEntityDefinition unitEntity = unitRepository.findByCode("pieces");

		cartService.addNewEntry(cartEntity, productEntity, 5L, unitEntity, null);

		// when

		Assert.assertNotNull(cartEntity.getPromotionResults());

		// A non-empty result list is the only check that adding the entry triggered promotion
		// evaluation on the cart.
		Assert.assertTrue(cartEntity.getPromotionResults().size() > 0);

		DeliveryModeEntityDefinition deliveryMode = deliveryModeRepository.findByCode("NextDayDelivery");

		Assert.assertNotNull(deliveryMode);

		CheckoutInfoEntityDefinition checkoutInfo = cartEntity.getCheckoutInfo();

		// setDeliveryMode reports success as a boolean, so a false return fails the test before
		// any order is built.
		Assert.assertTrue(checkoutInfoService.setDeliveryMode(checkoutInfo, deliveryMode));

		OrderEntityDefinition order = orderService.createOrderFromCart(cartEntity);

		// then

		Assert.assertNotNull(order);

		// The service is expected to assign the new order a code, the CREATED status and a
		// creation date.
		Assert.assertNotNull(order.getCode());
		Assert.assertEquals(OrderStatus.CREATED, order.getStatus());
		Assert.assertNotNull(order.getCreatedDate());
	}

}
