/*
 * Joins the commerce details product DTO with a list of potential promotions, annotated @MixIn
 * against DetailsProductDtoDefinition.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.cms.dto.DetailsProductDtoDefinition;

@MixIn(DetailsProductDtoDefinition.class)
public interface PromotionDetailsProductDtoDefinition extends DetailsProductDtoDefinition, PromotionProductDtoDefinition {
}
