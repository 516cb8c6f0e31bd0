/*
 * Integration tests for which session cart entries count as purchasable, with and without a
 * promotion active. Items go in through the cart facade, and the checks read the session cart back
 * through the cart service.
 */
package io.nemesis.platform.module.promotion.core.service.impl;

import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.promotion.AbstractPromotionModuleIntegrationTest;

import java.util.Arrays;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class PromotionCartServiceImplIntegrationTest extends AbstractPromotionModuleIntegrationTest {

	@Resource(name = "cartService")
	private CartService cartService;

	@Resource(name = "cartFacade")
	private CartFacade cartFacade;

	@Test
	@Transactional
	public void testGetPurchasableCartEntries() {
		// The cast makes Arrays.asList build a list typed by the entry definition interface rather
		// than by the concrete DTO class.
		final CreateCartEntryRequestDto dto1 =
				new CreateCartEntryRequestDto(Arrays.asList((CartEntryRequestDtoDefinition) createCartEntryRequestDto(1L, "10001-M")));
		cartFacade.addToCart(dto1);

		final CreateCartEntryRequestDto dto2 =
				new CreateCartEntryRequestDto(Arrays.asList((CartEntryRequestDtoDefinition) createCartEntryRequestDto(1L, "10001-XS")));
		cartFacade.addToCart(dto2);

		Assert.assertEquals(2, cartService.getSessionCart().getEntries().size());

		// With no promotion activated, two single-unit entries for different product codes are
		// both purchasable.
		Assert.assertEquals(2, cartService.getPurchasableCartEntries(cartService.getSessionCart()).size());
	}

	@Test
	@Transactional
	public void testGetPurchasableCartEntriesWithFreeItem() {
		activatePromotion("free-gift-for-order-bigger-than-a-hundred");

		final CreateCartEntryRequestDto cartDto =
				new CreateCartEntryRequestDto(Arrays.asList((CartEntryRequestDtoDefinition) createCartEntryRequestDto(4L, "10001-M")));

		cartFacade.addToCart(cartDto);

		// Only one product was added, yet two entries are expected, so the activated promotion
		// adds the second; the next check shows that entry is not counted as purchasable.
		Assert.assertEquals(2, cartService.getSessionCart().getEntries().size());

		Assert.assertEquals(1, cartService.getPurchasableCartEntries(cartService.getSessionCart()).size());
	}

}
