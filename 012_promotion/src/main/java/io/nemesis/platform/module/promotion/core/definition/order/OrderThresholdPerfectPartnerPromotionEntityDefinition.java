/*
 * Registers another order threshold subtype under its own entity name and discriminator 228; it
 * declares no fields beyond the inherited ones.
 */
package io.nemesis.platform.module.promotion.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(228)
@Entity(name = OrderThresholdPerfectPartnerPromotionEntityDefinition.NAME)
public interface OrderThresholdPerfectPartnerPromotionEntityDefinition
        extends OrderPromotionEntityDefinition  {
    String NAME = "order_threshold_perfect_partner_promotion";
}
