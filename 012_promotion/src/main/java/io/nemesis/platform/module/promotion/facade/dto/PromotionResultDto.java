/*
 * Serializable wrapper holding one promotion DTO. The potential and applied lists in
 * CartPromotionDtoDefinition are made of these wrappers.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import java.io.Serializable;

public class PromotionResultDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private PromotionDtoDefinition promotion;
    public PromotionDtoDefinition getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionDtoDefinition promotion) {
        this.promotion = promotion;
    }

}
