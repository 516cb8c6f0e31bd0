/*
 * Checks that starting the cashOnDeliveryHop payment on a filled session cart attaches payment
 * info to its checkout info. The steps must run in order: add an item, set a delivery address,
 * which brings checkout info into being, then begin the payment. Payment info is asserted absent
 * before the payment step and present after it.
 */
package io.nemesis.platform.module.commerce.core.service.payment;

import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.checkout.CheckoutInfoFacade;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.payment.PaymentFacade;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CashOnDeliveryPaymentProviderIntegrationTest extends AbstractCommerceModuleIntegrationTest {

	@Resource(name = "cartService")
	private CartService cartService;
	
	@Resource(name = "paymentFacade")
	private PaymentFacade paymentFacade;
	
	@Resource(name = "cartFacade")
	private CartFacade cartFacade;
	
	@Resource(name = "checkoutInfoFacade")
	private CheckoutInfoFacade checkoutInfoFacade;
	
	@Test
	@Transactional
	public void testPaymentInfoIsCreatedWhenUsingCashOnDeliveryHopPaymentProvider() {
		// The session cart starts with no checkout info at all.
		Assert.assertNull(cartService.getSessionCart().getCheckoutInfo());
		// One request for quantity 1 of TEST-M is sent, and the first modification must report
		// exactly 1 added.
		List<CartModificationDtoDefinition> cartResult = cartFacade.addToCart(new CreateCartEntryRequestDto(Arrays.<CartEntryRequestDtoDefinition>asList(createCartEntryRequestDto(1L, "TEST-M"))));
		Assert.assertNotNull(cartResult);
		Assert.assertEquals(1L, cartResult.get(0).getQuantityAdded());
		
		// Setting even an empty address DTO must leave checkout info on the session cart, which
		// the next line dereferences, while payment info stays unset.
		checkoutInfoFacade.setDeliveryAddress(dtoFacade.create(AddressDtoDefinition.class));
		Assert.assertNull(cartService.getSessionCart().getCheckoutInfo().getPaymentInfo());
		
		// Beginning the payment must report success and attach payment info to the cart's checkout
		// info.
		HopPaymentResult result = paymentFacade.beginHopPayment("cashOnDeliveryHop");
		Assert.assertNotNull(result);
		Assert.assertTrue(result.isSuccess());
		Assert.assertNotNull(cartService.getSessionCart().getCheckoutInfo().getPaymentInfo());
	}
}
