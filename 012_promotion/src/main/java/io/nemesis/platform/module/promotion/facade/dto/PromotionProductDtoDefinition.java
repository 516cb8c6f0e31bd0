/*
 * Adds a list of potential promotions, held as PromotionDtoDefinition values, to product DTOs.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import java.util.List;

public interface PromotionProductDtoDefinition {

    List<PromotionDtoDefinition> getPotentialPromotions();
    void setPotentialPromotions(List<PromotionDtoDefinition> potentialPromotions);

}
