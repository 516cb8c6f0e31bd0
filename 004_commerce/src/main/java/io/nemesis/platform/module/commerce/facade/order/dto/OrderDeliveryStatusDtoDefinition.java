/*
 * Pairs an order's delivery status definition with a separate display string for that status.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.module.commerce.core.definition.order.DeliveryStatusDefinition;

public interface OrderDeliveryStatusDtoDefinition {

	DeliveryStatusDefinition getDeliveryStatus();

	void setDeliveryStatus(DeliveryStatusDefinition deliveryStatus);

	String getDeliveryStatusDisplay();

	void setDeliveryStatusDisplay(String deliveryStatusDisplay);

}
