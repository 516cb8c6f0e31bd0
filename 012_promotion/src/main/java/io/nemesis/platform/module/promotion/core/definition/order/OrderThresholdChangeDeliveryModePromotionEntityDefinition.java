/*
 * Declares an order threshold promotion subtype that adds one optional link to a delivery mode, on
 * top of the thresholds from OrderPromotionEntityDefinition.
 */
package io.nemesis.platform.module.promotion.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(224)
@Entity( name = OrderThresholdChangeDeliveryModePromotionEntityDefinition.NAME)
public interface OrderThresholdChangeDeliveryModePromotionEntityDefinition
        extends OrderPromotionEntityDefinition  {
    String NAME = "order_threshold_change_delivery_mode_promotion";

    /**
     * EAGER fetch loads the delivery mode together with the promotion, unlike the lazy links used
     * elsewhere in this module. The nullable join column allows the delivery mode to be absent.
     */
    @ManyToOne(fetch = FetchType.EAGER, targetEntity = DeliveryModeEntityDefinition.class)
    @JoinColumn(name = "delivery_mode_id",
            referencedColumnName = "id", nullable = true)
    DeliveryModeEntityDefinition getDeliveryMode();

    void setDeliveryMode(DeliveryModeEntityDefinition deliveryMode);
}
