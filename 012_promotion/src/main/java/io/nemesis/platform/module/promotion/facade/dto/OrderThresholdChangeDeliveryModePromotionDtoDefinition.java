/*
 * Adds a delivery mode to the order promotion DTO, on top of the two subtotal thresholds it
 * inherits.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;

@MixIn
public interface OrderThresholdChangeDeliveryModePromotionDtoDefinition extends OrderPromotionDtoDefinition {

    DeliveryModeDtoDefinition getDeliveryMode();
    void setDeliveryMode(DeliveryModeDtoDefinition deliveryMode);

}
