/*
 * Applies a free gift promotion result by adding the promotion's product to the result's cart as a
 * free entry tied to that promotion. It undoes the result by dropping the matching entries again.
 * The free flag and the promotion link set in execute are exactly what undo matches on, so the two
 * methods must keep those fields in step.
 */
package io.nemesis.platform.module.promotion.core.executor.impl;

import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdFreeGiftPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntryEntityDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FreeGiftPromotionRuleResultActionExecutorImpl extends AbstractPromotionRuleResultActionExecutorImpl {

    public static final String NAME = "freeGiftPromotionRuleResultActionExecutor";

    private final Logger LOG = LoggerFactory.getLogger(this.getClass());

    @Resource(name = "cartService")
    private CartService cartService;

    @Override
    protected void execute(PromotionResultEntityDefinition promotionResult) {
        // The promotion is unproxied first so that the cast to the free gift definition applies to
        // the real object and not to a lazy proxy of the base type.
        final OrderThresholdFreeGiftPromotionEntityDefinition promotion = (OrderThresholdFreeGiftPromotionEntityDefinition) getEntityService().initializeAndUnproxy(promotionResult.getPromotion());
        CartEntryRequestDefinition requestDefinition = (CartEntryRequestDefinition)getEntityService().createPojo(CartEntryRequestDefinition.class);
        requestDefinition.setQuantity(promotion.getQuantity());
        requestDefinition.setEntity(promotion.getProduct());
        requestDefinition.setUnit(getCartService().getProductUnit(promotion.getProduct()));

        PromotionableCartEntryEntityDefinition cartEntryEntity =
                (PromotionableCartEntryEntityDefinition)getCartService().addNewEntry(promotionResult.getCart(), requestDefinition, -1, false);
        cartEntryEntity.setFree(true);
        cartEntryEntity.setPromotion(promotion);
        // Persisting after the flags are set keeps free and promotion stored on the entry, which
        // undo relies on later.
        getEntityService().persist(cartEntryEntity);
    }

    @Override
    public void undo(PromotionResultEntityDefinition promotionResult) {
        LOG.debug("Undo promotion: "+promotionResult.getCode());
        OrderThresholdFreeGiftPromotionEntityDefinition promotion = (OrderThresholdFreeGiftPromotionEntityDefinition) getEntityService().initializeAndUnproxy(promotionResult.getPromotion());

        CartEntityDefinition cart = promotionResult.getCart();
        List<CartEntryEntityDefinition> newEntries = new ArrayList<>();
        // Entries that are not promotionable are not checked, and are kept in the new list
        // as they are.
        for (CartEntryEntityDefinition cartEntry : cart.getEntries()) {
            if (getEntityService().isEntityInstanceOf(cartEntry, PromotionableCartEntryEntityDefinition.class)) {
                // An entry is removed only if all four hold: it is free, it has a promotion, that
                // promotion equals this one, and its product equals the gift product. For example,
                // a free entry for the same product from another promotion is kept.
                if (!(((PromotionableCartEntryEntityDefinition) cartEntry).isFree() &&
                        ((PromotionableCartEntryEntityDefinition) cartEntry).getPromotion() != null
                        && ((PromotionableCartEntryEntityDefinition) cartEntry).getPromotion().equals(promotion)
                        && cartEntry.getEntity().equals(promotion.getProduct())
                )) {
                    newEntries.add(cartEntry);
                } else {
                    // The entry is merged first so that remove works on a managed instance even if
                    // the cart entry is detached.
                    getEntityService().remove(getEntityService().merge(cartEntry));
                }
            } else {
                newEntries.add(cartEntry);
            }
        }
        // Replacing the list keeps the in-memory cart free of the removed entries, not just the
        // database.
        cart.setEntries(newEntries);
    }

    public CartService getCartService() {
        return cartService;
    }
}
