/*
 * Describes one row of order history: a status from OrderStatusDefinition, the time it was placed
 * as a string, the total amount, and the underlying cart.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;

import javax.money.MonetaryAmount;

@MixIn
public interface OrderHistoryDtoDefinition extends AbstractDtoDefinition {

	OrderStatusDefinition getStatus();

	void setStatus(OrderStatusDefinition status);

	/**
	 * Placed is a plain String, not a date type, so its format depends on whoever fills it.
	 */
	String getPlaced();

	void setPlaced(String placed);

	MonetaryAmount getTotalAmount();

	void setTotalAmount(MonetaryAmount totalAmount);

	CartDtoDefinition getCart();

	void setCart(CartDtoDefinition cart);

}
