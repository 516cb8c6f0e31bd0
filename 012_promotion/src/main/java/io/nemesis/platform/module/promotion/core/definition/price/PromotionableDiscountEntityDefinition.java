/*
 * Adds an optional promotion link to discount entities; the fixed-discount executor sets it on
 * each discount it creates and matches on it during undo to find the discounts to drop.
 */
package io.nemesis.platform.module.promotion.core.definition.price;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@MixIn(DiscountEntityDefinition.class)
public interface PromotionableDiscountEntityDefinition extends DiscountEntityDefinition {

    static final String NAME = "promotionable_discount_model";

    /**
     * Nullable promotion_id join column, so a discount may have no promotion; the promotion is
     * loaded lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = PromotionEntityDefinition.class)
    @JoinColumn(name = "promotion_id", nullable = true, referencedColumnName = "id")
    PromotionEntityDefinition getPromotion();

    void setPromotion(PromotionEntityDefinition promotion);

}
