package io.nemesis.platform.module.promotion.core.service.impl;

import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.service.PromotionResultService;

import java.util.Locale;

/**
 * Answers every promotion result query with a fixed value that does not depend on the given
 * entity. All boolean queries return true, the consumed count is 1 and the total discount is 0.5.
 * Only the two description methods read the entity, and both return its stored description.
 */
public class PromotionResultServiceImpl implements PromotionResultService {
    @Override
    public boolean apply(PromotionResultEntityDefinition promotionResultEntity) {
        return true;
    }

    @Override
    public long getConsumedCount(PromotionResultEntityDefinition promotionResultEntity, boolean includeCouldFirePromotions) {
        return 1;
    }

    @Override
    public boolean getCouldFire(PromotionResultEntityDefinition promotionResultEntity) {
        return true;
    }

    @Override
    public String getDescription(PromotionResultEntityDefinition promotionResultEntity) {
        return promotionResultEntity.getDescription();
    }

    @Override
    public String getDescription(PromotionResultEntityDefinition promotionResultEntity, Locale locale) {
        // The locale is not used; this returns the same text as the single-argument overload.
        return promotionResultEntity.getDescription();
    }

    @Override
    public boolean getFired(PromotionResultEntityDefinition promotionResultEntity) {
        return true;
    }

    @Override
    public double getTotalDiscount(PromotionResultEntityDefinition promotionResultEntity) {
        return 0.5;
    }

    @Override
    public boolean isApplied(PromotionResultEntityDefinition promotionResultEntity) {
        return true;
    }

    @Override
    public boolean isAppliedToOrder(PromotionResultEntityDefinition promotionResultEntity) {
        return true;
    }

    @Override
    public boolean undo(PromotionResultEntityDefinition promotionResultEntity) {
        return true;
    }
}
