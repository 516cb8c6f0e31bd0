/*
 * Turns a fixed-discount promotion into a discount on the cart and takes it off again. Execute
 * creates a discount carrying the promotion's currency and value, links it to the promotion,
 * persists it and appends it to the cart's discounts. Undo rebuilds that list without the
 * discounts linked to the promotion and removes those discounts from storage.
 */
package io.nemesis.platform.module.promotion.core.executor.impl;

import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdFixedDiscountPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.price.PromotionableDiscountEntityDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FixedDiscountPromotionRuleResultActionExecutorImpl extends AbstractPromotionRuleResultActionExecutorImpl {

    public static final String NAME = "fixedDiscountPromotionRuleResultActionExecutor";

    private final Logger LOG = LoggerFactory.getLogger(this.getClass());

    @Override
    protected void execute(PromotionResultEntityDefinition promotionResult) {
        CartEntityDefinition cart = promotionResult.getCart();
        final OrderThresholdFixedDiscountPromotionEntityDefinition promotion = (OrderThresholdFixedDiscountPromotionEntityDefinition) getEntityService().initializeAndUnproxy(promotionResult.getPromotion());
        // Created as a DiscountEntityDefinition but cast to the promotionable kind, so the cast
        // relies on created discounts carrying that interface; the promotion link set below is
        // what undo matches on.
        final PromotionableDiscountEntityDefinition discount = (PromotionableDiscountEntityDefinition) getEntityService().create(DiscountEntityDefinition.class);
        discount.setCurrency(promotion.getCurrency());
        // Takes the catalog version from the first cart entry's entity when that entity is
        // catalogable; the cart must have at least one entry, or iterator().next() throws
        // NoSuchElementException.
        if (getEntityService().isEntityInstanceOf(((CartEntryEntityDefinition) cart.getEntries().iterator().next()).getEntity(), AbstractCatalogableEntityDefinition.class)){
            discount.setCatalogVersion(((AbstractCatalogableEntityDefinition)((CartEntryEntityDefinition) cart.getEntries().iterator().next()).getEntity()).getCatalogVersion());
        }
        discount.setValue(promotion.getValue());
        discount.setPromotion(promotion);
        getEntityService().persist(discount);
        // ListUtils.union returns a new list with the old discounts followed by the new one, so
        // [d1, d2] becomes [d1, d2, d]; a null or empty list is replaced by a mutable list holding
        // only d.
        cart.setDiscounts(
                CollectionUtils.isEmpty(cart.getDiscounts()) ?
                        new ArrayList<>(Collections.singletonList(discount))
                        : ListUtils.union(cart.getDiscounts(), Collections.singletonList(discount))
        );
        getEntityService().persist(cart);
    }

    @Override
    protected void undo(PromotionResultEntityDefinition promotionResult) {
        LOG.debug("Undo promotion: "+promotionResult.getCode());
        CartEntityDefinition cart = promotionResult.getCart();
        List<DiscountEntityDefinition> newDiscounts = new ArrayList<>();
        if (cart.getDiscounts()!=null) {
            // Example: with discount a (promotion P), discount b (promotion Q) and a plain
            // discount c, undoing P removes a from storage and leaves the cart with [b, c].
            for (DiscountEntityDefinition discount : cart.getDiscounts()) {
                if (getEntityService().isEntityInstanceOf(discount, PromotionableDiscountEntityDefinition.class)) {
                    PromotionEntityDefinition promo = ((PromotionableDiscountEntityDefinition) discount).getPromotion();
                    if (promo.equals(promotionResult.getPromotion())) {
                        getEntityService().remove(discount);
                    } else {
                        newDiscounts.add(discount);
                    }
                } else {
                    newDiscounts.add(discount);
                }
            }
        }

        // Set even when the cart had no discounts, which leaves it with an empty list rather than
        // null.
        cart.setDiscounts(newDiscounts);
    }

}
