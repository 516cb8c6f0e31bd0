/*
 * Extends the checkout info DTO, as a mixin, with a delivery number and the cash-on-delivery
 * payment cost.
 */
package io.nemesis.platform.module.delivery.api.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.checkout.dto.CheckoutInfoDtoDefinition;

import javax.money.MonetaryAmount;

@MixIn(CheckoutInfoDtoDefinition.class)
public interface ExternalDeliveryCheckoutInfoDtoDefinition extends CheckoutInfoDtoDefinition {

    public String getDeliveryNumber();

    public void setDeliveryNumber(String deliveryNumber);

    public MonetaryAmount getCodPaymentCost();

    public void setCodPaymentCost(MonetaryAmount codPaymentCost);
}
