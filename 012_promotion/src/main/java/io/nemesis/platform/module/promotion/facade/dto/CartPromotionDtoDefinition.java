/*
 * Declares four lists of promotion results that a cart DTO can carry: potential and applied
 * results, each split into order-level and product-level. Every list holds PromotionResultDto
 * wrappers, not promotion DTOs directly.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import java.util.List;

public interface CartPromotionDtoDefinition {

    List<PromotionResultDto> getPotentialOrderPromotions();
    void setPotentialOrderPromotions(List<PromotionResultDto> potentialOrderPromotions);

    List<PromotionResultDto> getPotentialProductPromotions();
    void setPotentialProductPromotions(List<PromotionResultDto> potentialProductPromotions);

    List<PromotionResultDto> getAppliedOrderPromotions();
    void setAppliedOrderPromotions(List<PromotionResultDto> appliedOrderPromotions);

    List<PromotionResultDto> getAppliedProductPromotions();
    void setAppliedProductPromotions(List<PromotionResultDto> appliedProductPromotions);

}
