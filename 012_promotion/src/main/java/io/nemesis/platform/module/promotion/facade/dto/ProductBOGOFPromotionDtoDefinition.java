/*
 * Adds no members and takes all its properties from the product promotion DTO.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

@MixIn
public interface ProductBOGOFPromotionDtoDefinition extends ProductPromotionDtoDefinition {
    // nothing additionally
}
