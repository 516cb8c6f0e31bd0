/*
 * Declares no members of its own and inherits only the order subtotal thresholds.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

@MixIn
public interface OrderThresholdFreeGiftPromotionDtoDefinition extends OrderPromotionDtoDefinition {
}
