/*
 * Registers another order threshold subtype under its own entity name and discriminator 227; it
 * declares no fields beyond the inherited ones.
 */
package io.nemesis.platform.module.promotion.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(227)
@Entity(name = OrderThresholdFreeVoucherPromotionEntityDefinition.NAME)
public interface OrderThresholdFreeVoucherPromotionEntityDefinition extends OrderPromotionEntityDefinition  {
    String NAME = "order_threshold_free_voucher_promotion";
}
