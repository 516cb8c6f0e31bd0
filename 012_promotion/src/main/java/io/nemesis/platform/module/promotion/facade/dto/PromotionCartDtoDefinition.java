/*
 * Joins the commerce cart DTO with the four promotion result lists, annotated @MixIn against
 * CartDtoDefinition.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;

@MixIn(CartDtoDefinition.class)
public interface PromotionCartDtoDefinition extends CartDtoDefinition, CartPromotionDtoDefinition {
}
