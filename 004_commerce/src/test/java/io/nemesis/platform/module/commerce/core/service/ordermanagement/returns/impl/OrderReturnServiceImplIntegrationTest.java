/*
 * Drives order creation and the order return service end to end in the commerce module context.
 * Each return test builds a real order from the session cart: it adds one product entry, creates
 * and links checkout info, sets a delivery mode, and then calls createOrderFromCart. Only then
 * does it call the return service, either to produce an RMA or to mark the whole order, or one
 * entry, as returned. The status checks re-read the order through the repository by its code, so
 * they see what the service stored rather than the local object.
 */
package io.nemesis.platform.module.commerce.core.service.ordermanagement.returns.impl;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.DeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.OrderRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.CheckoutInfoService;
import io.nemesis.platform.module.commerce.core.service.order.OrderService;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.returns.OrderReturnService;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class OrderReturnServiceImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {

	@Resource(name = "orderService")
	private OrderService orderService;
	
	@Resource(name = "orderReturnService")
	private OrderReturnService orderReturnService;
	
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
	
	@Resource(name = "entityService")
	private EntityService entityService;
	
	@Resource(name = "orderRepository")
	private OrderRepository<OrderEntityDefinition> orderRepository;
	
	
	@Test(expected = IllegalArgumentException.class)
	public void testCreateOrderFromCartWithInvalidParameters() {
		// A null cart must be rejected with IllegalArgumentException.
		orderService.createOrderFromCart(null);
	}
	
	@Test
	@Transactional
	public void testCreateRMAWithValidParameters() {
		// The session cart is the one the cart service holds for the current session, and the
		// order is built from it.
		CartEntityDefinition cartEntity = cartService.getSessionCart();
		
		// Product 10001-XS is looked up in the Staged version of the polarClothes catalog.
		ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
		
		UnitEntityDefinition unitEntity = (UnitEntityDefinition) unitRepository.findByCode("pieces");
		
		// Adds quantity 1 of that product in unit pieces, with the last argument left null.
		cartService.addNewEntry(cartEntity, productEntity, 1L, unitEntity, null);
		
		// The checkout info is created, given the cart as its owner and persisted. It is then
		// attached to the cart so both ends of the link point at each other, and setDeliveryMode
		// below reads it back through cartEntity.getCheckoutInfo().
		CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
		checkoutInfo.setCart(cartEntity);
		entityService.persist(checkoutInfo);
		
		cartEntity.setCheckoutInfo(checkoutInfo);
		
		DeliveryModeEntityDefinition deliveryModeEntity = deliveryModeRepository.findByCode("NextDayDelivery");
		Assert.assertNotNull(deliveryModeEntity);
		// setDeliveryMode reports success as a boolean, and asserting it stops the test before an
		// order is created without a delivery mode.
		Assert.assertTrue(checkoutInfoService.setDeliveryMode(cartEntity.getCheckoutInfo(), deliveryModeEntity));
		
		OrderEntityDefinition orderEntity = orderService.createOrderFromCart(cartEntity);
		
		// The return request gets only the order and a reason before createRMA, which must yield a
		// non-null RMA string.
		ReturnRequestEntityDefinition returnRequest = entityService.create(ReturnRequestEntityDefinition.class);
		returnRequest.setOrder(orderEntity);
		returnRequest.setReturnReason("Some return reason");
		
		String rma = orderReturnService.createRMA(returnRequest);
		
		Assert.assertNotNull(rma);
	}
	
	@Test
	@Transactional
	public void testInitiateOrderReturnWithValidParameters() {
		CartEntityDefinition cartEntity = cartService.getSessionCart();

		ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
		UnitEntityDefinition unitEntity = unitRepository.findByCode("pieces");

		cartService.addNewEntry(cartEntity, productEntity, 1L, unitEntity, null);

		CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
		checkoutInfo.setCart(cartEntity);
		entityService.persist(checkoutInfo);

		cartEntity.setCheckoutInfo(checkoutInfo);
		
		DeliveryModeEntityDefinition deliveryModeEntity = deliveryModeRepository.findByCode("NextDayDelivery");
		Assert.assertNotNull(deliveryModeEntity);
		Assert.assertTrue(checkoutInfoService.setDeliveryMode(cartEntity.getCheckoutInfo(), deliveryModeEntity));

		OrderEntityDefinition orderEntity = orderService.createOrderFromCart(cartEntity);
		
		// The whole order is marked returned, so the status re-read below should be RETURNED.
		orderReturnService.markOrderAsReturned(orderEntity);
		
		// The order is fetched again by code, and its status is compared by enum name rather than
		// by instance.
		Assert.assertTrue("Order should be in status returned", 
				orderRepository.findByCode(orderEntity.getCode()).getStatus().name().equals(OrderStatusDefinition.Values.RETURNED.name()));
	}
	
	@Test
	@Transactional
	public void testInitiateOrderEntryReturnWithValidParameters() {
		CartEntityDefinition cartEntity = cartService.getSessionCart();

		ProductEntityDefinition productEntity = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001-XS", catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes"));
		UnitEntityDefinition unitEntity = (UnitEntityDefinition) unitRepository.findByCode("pieces");

		cartService.addNewEntry(cartEntity, productEntity, 1L, unitEntity, null);

		CheckoutInfoEntityDefinition checkoutInfo = entityService.create(CheckoutInfoEntityDefinition.class);
		checkoutInfo.setCart(cartEntity);
		entityService.persist(checkoutInfo);

		cartEntity.setCheckoutInfo(checkoutInfo);
		
		DeliveryModeEntityDefinition deliveryModeEntity = deliveryModeRepository.findByCode("NextDayDelivery");
		Assert.assertNotNull(deliveryModeEntity);
		Assert.assertTrue(checkoutInfoService.setDeliveryMode(cartEntity.getCheckoutInfo(), deliveryModeEntity));

		OrderEntityDefinition orderEntity = orderService.createOrderFromCart(cartEntity);
		
		// Index 0 is the single entry added above. Returning that one entry is expected to leave
		// the order RETURNED_PARTIALLY rather than RETURNED.
		orderReturnService.markOrderEntryAsReturned(orderEntity, 0);
		
		Assert.assertTrue("Order should be in status returned", 
				orderRepository.findByCode(orderEntity.getCode()).getStatus().name().equals(OrderStatusDefinition.Values.RETURNED_PARTIALLY.name()));
	}
}
