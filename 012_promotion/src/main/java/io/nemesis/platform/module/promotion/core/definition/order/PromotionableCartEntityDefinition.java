/*
 * Mixes a collection of promotion results into the cart entity.
 */
package io.nemesis.platform.module.promotion.core.definition.order;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;

import java.util.Set;

import javax.persistence.FetchType;
import javax.persistence.OneToMany;

@MixIn(CartEntityDefinition.class)
public interface PromotionableCartEntityDefinition extends CartEntityDefinition {
    String NAME = "promotionable_cart";

    /**
     * This is the inverse side of the link, mapped by the result's cart field. Setting the cart on
     * each PromotionResultEntityDefinition is what stores the link, and the set loads lazily.
     */
    @OneToMany(mappedBy = "cart", fetch = FetchType.LAZY,
            targetEntity = PromotionResultEntityDefinition.class)
    Set<PromotionResultEntityDefinition> getPromotionResults();
    void setPromotionResults(Set<PromotionResultEntityDefinition> promotionResults);
}
