/*
 * Adds an optional link from price entities to a product promotion, stored in a nullable
 * promotion_id column that references the promotion's id.
 */
package io.nemesis.platform.module.promotion.core.definition.price;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.product.ProductPromotionEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@MixIn(PriceEntityDefinition.class)
public interface PromotionablePriceEntityDefinition extends PriceEntityDefinition  {

    public final static String NAME = "promotionable_price";

    /**
     * Typed to the product promotion subtype, unlike the discount link which accepts any
     * promotion; the promotion is loaded lazily, and null is allowed.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ProductPromotionEntityDefinition.class)
    @JoinColumn(name = "promotion_id", nullable = true, referencedColumnName = "id")
    ProductPromotionEntityDefinition getPromotion();

    void setPromotion(ProductPromotionEntityDefinition promotion);

}
