/*
 * Applies a fixed-price promotion result by overwriting its cart entry's total amount with the
 * promotion's amount, marking the entry calculated and persisting it. Undo only logs the result's
 * code and leaves the entry as it is.
 */
package io.nemesis.platform.module.promotion.core.executor.impl;

import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntryEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.product.ProductFixedPricePromotionEntityDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link PromotionRuleResultActionExecutor} implementation for promotions based on fixed-price promotion.
 */
public class ProductFixedPricePromotionRuleResultActionExecutorImpl extends AbstractPromotionRuleResultActionExecutorImpl {

    public static final String NAME = "productFixedPricePromotionRuleResultActionExecutor";

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Override
    protected void execute(PromotionResultEntityDefinition promotionResult) {
        ProductFixedPricePromotionEntityDefinition promotion = (ProductFixedPricePromotionEntityDefinition) getEntityService().initializeAndUnproxy(promotionResult.getPromotion());
        PromotionableCartEntryEntityDefinition cartEntry = (PromotionableCartEntryEntityDefinition) promotionResult.getCartEntry();
        // The total is replaced, not reduced: an entry totalling 30 with a promotion amount of 20
        // ends at 20, whatever its quantity.
        cartEntry.setTotalAmount(promotion.getAmount());
        // Set to true here, whereas the BOGOF and percentage executors set it to false.
        cartEntry.setCalculated(Boolean.TRUE);
        getEntityService().persist(cartEntry);
    }

    @Override
    protected void undo(PromotionResultEntityDefinition promotionResult) {
        LOG.debug("Undo promotion: " + promotionResult.getCode());
    }

}
