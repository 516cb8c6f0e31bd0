/*
 * Describes a placed order: its tracking code, its ran number, the cart it was made from, and the
 * created time and status it inherits from the status contract.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

@MixIn(OrderDtoDefinition.class)
public interface OrderDtoDefinition extends AbstractDtoDefinition, OrderStatusDtoDefinition {
    String NAME = "purchased_order";

    String getTrackingCode();

	void setTrackingCode(String trackingCode);

	String getRanNumber();

	void setRanNumber(String ranNumber);

    CartDtoDefinition getCart();

    void setCart(CartDtoDefinition cart);

}
