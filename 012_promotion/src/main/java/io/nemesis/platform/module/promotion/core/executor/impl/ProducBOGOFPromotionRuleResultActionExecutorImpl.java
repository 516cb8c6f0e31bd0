package io.nemesis.platform.module.promotion.core.executor.impl;

import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntryEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.product.ProductBOGOFPromotionEntityDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation for {@link PromotionRuleResultActionExecutor} related to buy one get one free logic.
 */
public class ProducBOGOFPromotionRuleResultActionExecutorImpl extends AbstractPromotionRuleResultActionExecutorImpl {

    /**
     * Bean name under which this executor is looked up; keep it in step with any configuration
     * that refers to it by string.
     */
    public static final String NAME = "productBOGOFPromotionRuleResultActionExecutor";

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Override
    protected void execute(PromotionResultEntityDefinition promotionResult) {
        // The promotion may be a lazy proxy, so it is unwrapped before the cast; casting the proxy
        // itself could fail even when the stored entity is the BOGOF subtype.
        ProductBOGOFPromotionEntityDefinition promotion = (ProductBOGOFPromotionEntityDefinition) getEntityService().initializeAndUnproxy(promotionResult.getPromotion());
        PromotionableCartEntryEntityDefinition cartEntry = (PromotionableCartEntryEntityDefinition) promotionResult.getCartEntry();
        // Free items are added on top of the paid quantity. For example, 2 in the cart with a
        // reward count of 1 gives a quantity of 3, of which 1 is free.
        cartEntry.setQuantity(cartEntry.getQuantity() + promotion.getRewardCount());
        // Free quantity is overwritten, not accumulated, so it holds only this promotion's reward
        // count.
        cartEntry.setFreeQuantity( promotion.getRewardCount());
        // Marks the entry for recalculation, so the totals take the changed quantity into account.
        cartEntry.setCalculated(Boolean.FALSE);
        getEntityService().persist(cartEntry);
    }

    @Override
    protected void undo(PromotionResultEntityDefinition promotionResult) {
        // Undo takes back the free quantity that execute added, clears it and flags the entry for
        // recalculation. The entry is not persisted here. Execute added it on top of a quantity that
        // reached the promotion's threshold, so an entry whose quantity less the free one is below
        // it has been set anew since and no longer holds the free units.
        LOG.debug("Undo promotion: " + promotionResult.getCode());
        ProductBOGOFPromotionEntityDefinition promotion = (ProductBOGOFPromotionEntityDefinition) getEntityService().initializeAndUnproxy(promotionResult.getPromotion());
        PromotionableCartEntryEntityDefinition cartEntry = (PromotionableCartEntryEntityDefinition) promotionResult.getCartEntry();
        final long paidQuantity = cartEntry.getQuantity() - cartEntry.getFreeQuantity();
        if (paidQuantity >= promotion.getActiveCountThreshold()) {
            cartEntry.setQuantity(paidQuantity);
        }
        cartEntry.setFreeQuantity(0);
        cartEntry.setCalculated(Boolean.FALSE);
    }
}
