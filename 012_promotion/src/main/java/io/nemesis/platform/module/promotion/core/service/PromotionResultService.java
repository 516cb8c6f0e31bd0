/*
 * Declares the operations on a promotion result: applying and undoing it, and reading its fired
 * and could-fire states, its discount, its consumed count and its description, each taking the
 * result entity as its argument.
 */
package io.nemesis.platform.module.promotion.core.service;

import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;

import java.util.Locale;

/**
 * What a promotion result did to its cart.
 */
public interface PromotionResultService {

    boolean apply(PromotionResultEntityDefinition promotionResultEntity);

    long getConsumedCount(PromotionResultEntityDefinition promotionResultEntity, boolean includeCouldFirePromotions);

    boolean getCouldFire(PromotionResultEntityDefinition promotionResultEntity);

    String getDescription(PromotionResultEntityDefinition promotionResultEntity);

    /**
     * Overload that takes an explicit locale for the description text.
     */
    String getDescription(PromotionResultEntityDefinition promotionResultEntity, Locale locale);

    boolean getFired(PromotionResultEntityDefinition promotionResultEntity);

    double getTotalDiscount(PromotionResultEntityDefinition promotionResultEntity);

    boolean isApplied(PromotionResultEntityDefinition promotionResultEntity);

    boolean isAppliedToOrder(PromotionResultEntityDefinition promotionResultEntity);

    boolean undo(PromotionResultEntityDefinition promotionResultEntity);
}
