/*
 * Joins the commerce cart entry product DTO with a list of potential promotions, annotated @MixIn
 * against CartEntryProductDtoDefinition.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryProductDtoDefinition;

@MixIn(CartEntryProductDtoDefinition.class)
public interface PromotionCartEntryProductDtoDefinition extends CartEntryProductDtoDefinition, PromotionProductDtoDefinition {
}
