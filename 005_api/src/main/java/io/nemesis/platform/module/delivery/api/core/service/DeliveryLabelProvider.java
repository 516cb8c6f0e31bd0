/*
 * Builds a shipping label from a checkout info and a label type, or throws ShippingException.
 * Being functional, a lambda can implement it, and the configuration keeps providers in a registry
 * keyed by string.
 */
package io.nemesis.platform.module.delivery.api.core.service;

import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.facade.dto.Label;

@FunctionalInterface
public interface DeliveryLabelProvider {

    Label createLabel(CheckoutInfoEntityDefinition checkoutInfo, String labelType) throws ShippingException;
}
