/*
 * Mixes promotion data into the cart entry: a free flag, a free quantity, an optional lazily
 * loaded promotion, and a discount amount that has no column. The first three values are persisted
 * with the entry, while the discount lives only in memory.
 */
package io.nemesis.platform.module.promotion.core.definition.order;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;

import javax.money.MonetaryAmount;
import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@MixIn(CartEntryEntityDefinition.class)
public interface PromotionableCartEntryEntityDefinition extends CartEntryEntityDefinition {

    String NAME = "promotionable_cart_entry";

    /**
     * The free flag is a primitive that defaults to false, while freeQuantity is an Integer that
     * may be null.
     */
    @Column(name="free")
    boolean isFree();
    void setFree(boolean free);

    @Column(name="free_quantity")
    Integer getFreeQuantity();
    void setFreeQuantity(Integer freeQuantity);

    /**
     * The promotion link is optional, because its join column is nullable, and it is loaded
     * lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = PromotionEntityDefinition.class)
    @JoinColumn(name = "promotion_id", referencedColumnName = "id", nullable = true)
    PromotionEntityDefinition getPromotion();

    void setPromotion(PromotionEntityDefinition promotion);

    /**
     * Run-time: Non-persistent
     */
    @Transient
    MonetaryAmount getPromotionalDiscount();
    /**
     * Because no column backs this value, a freshly loaded entry holds no discount until one is
     * set.
     */
    void setPromotionalDiscount(MonetaryAmount promotionalDiscount);
}
