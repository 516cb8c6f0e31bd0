/*
 * Combines the order threshold fields with the amount fields of
 * AbstractCalculatableAmountEntityDefinition, under its own entity name and discriminator 225, and
 * adds no members of its own.
 */
package io.nemesis.platform.module.promotion.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractCalculatableAmountEntityDefinition;

import javax.persistence.Entity;

@IdDiscriminator(225)
@Entity( name = OrderThresholdFixedDiscountPromotionEntityDefinition.NAME)
public interface OrderThresholdFixedDiscountPromotionEntityDefinition extends OrderPromotionEntityDefinition,
        AbstractCalculatableAmountEntityDefinition {

    String NAME = "order_threshold_fixed_discount_promotion";
}
