/*
 * Extends the delivery mode entity with the expensable definition and a net flag, stored as its
 * own subtype with discriminator 229.
 */
package io.nemesis.platform.module.promotion.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;

import javax.persistence.Column;
import javax.persistence.Entity;

@IdDiscriminator(229)
@Entity(name = PromotionDeliveryModeEntityDefinition.NAME)
public interface PromotionDeliveryModeEntityDefinition
        extends DeliveryModeEntityDefinition,
        AbstractExpensableEntityDefinition {

    String NAME = "promotion_delivery_mode";

    /**
     * The primitive boolean cannot hold null, so the net flag is false unless it is set.
     */
    @Column(name = "net")
    boolean isNet();

    void setNet(boolean net);
}
