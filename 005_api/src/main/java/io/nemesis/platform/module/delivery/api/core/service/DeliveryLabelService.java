/*
 * Returns a label for a named delivery and a checkout info, with an overload that also takes a
 * label type. NAME is the bean name the configuration registers the default implementation under
 * and checks before creating it.
 */
package io.nemesis.platform.module.delivery.api.core.service;

import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.facade.dto.Label;

public interface DeliveryLabelService {

    String NAME = "deliveryLabelService";

    Label getLabel(String delivery, CheckoutInfoEntityDefinition checkoutInfo) throws ShippingException;

    Label getLabel(String delivery, CheckoutInfoEntityDefinition checkoutInfo, String labelType) throws ShippingException;
}
