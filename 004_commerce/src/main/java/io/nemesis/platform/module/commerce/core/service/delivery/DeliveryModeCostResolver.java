/*
 * Strategy contract that computes the delivery cost of one delivery mode for a checkout. Because
 * it is a functional interface, it can be supplied as a lambda.
 */
package io.nemesis.platform.module.commerce.core.service.delivery;

import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;

import javax.money.MonetaryAmount;

@FunctionalInterface
public interface DeliveryModeCostResolver {

   MonetaryAmount getDeliveryCost(CheckoutInfoEntityDefinition checkoutInfo, DeliveryModeEntityDefinition deliveryMode);

}
