/*
 * Assembles the full cart view from cart totals, discounts, entries, and delivery and pickup entry
 * groups, and adds checkout information.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.checkout.dto.CheckoutInfoDtoDefinition;

@MixIn
public interface CartDtoDefinition extends AbstractCartDtoDefinition, OrderDiscountsDtoDefinition,
		CartEntriesDtoDefinition, OrderDeliveryCartEntryGroupsDtoDefinition, OrderPickupCartEntryGroupsDtoDefinition {

	/**
	 * Name constant for this DTO type, like the ones in the order and cart entry definitions.
	 */
	String NAME = "cart";
	
	CheckoutInfoDtoDefinition getCheckoutInfo();

	void setCheckoutInfo(CheckoutInfoDtoDefinition checkoutInfo);

}
