/*
 * Joins the commerce cart entry DTO with the boolean free flag, annotated @MixIn against
 * CartEntryDtoDefinition.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryDtoDefinition;

@MixIn(CartEntryDtoDefinition.class)
public interface PromotionCartEntryDtoDefinition extends CartEntryDtoDefinition, CartEntryPromotionDtoDefinition {
}
