/*
 * Applies a percentage-discount promotion result by adding a discount to the cart entry's
 * accumulated promotional discount. The discount service computes that amount from the promotion
 * value, the entry quantity and the entry total, in the current session currency. Undo resets the
 * entry's discount to zero in the same currency. Both paths clear the entry's calculated flag.
 */
package io.nemesis.platform.module.promotion.core.executor.impl;

import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntryEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.product.ProductPercentageDiscountPromotionEntityDefinition;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;

import org.javamoney.moneta.Money;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link PromotionRuleResultActionExecutor} implementation for promotions based on percentage discount.
 */
public class ProductPercentageDiscountPromotionRuleResultActionExecutorImpl extends AbstractPromotionRuleResultActionExecutorImpl {

    public static final String NAME = "productPercentageDiscountPromotionRuleResultActionExecutor";

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    /**
     * Computes the discount amount added in execute.
     */
    @Resource(name = "discountService")
    private DiscountService discountService;

    /**
     * Supplies the session currency for both the discount calculation and the zero amounts.
     */
    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;

    @Override
    protected void execute(PromotionResultEntityDefinition promotionResult) {
        // Reading the currency once gives the zero seed and the calculated discount the same unit,
        // so the add below does not mix currencies.
        CurrencyUnit sessionCurrency = commerceI18NService.getCurrentCurrency();


        ProductPercentageDiscountPromotionEntityDefinition promotion = (ProductPercentageDiscountPromotionEntityDefinition) getEntityService().initializeAndUnproxy(promotionResult.getPromotion());
        PromotionableCartEntryEntityDefinition cartEntry = (PromotionableCartEntryEntityDefinition) promotionResult.getCartEntry();
        // A missing discount is seeded with zero so the add has a base. An existing discount is
        // kept, so several results on one entry accumulate.
        if (cartEntry.getPromotionalDiscount() == null) {
            cartEntry.setPromotionalDiscount(Money.of(0, sessionCurrency));
        }
        // Example: an entry already carrying a discount of 2, plus a calculated discount of 5,
        // ends with 7.
        cartEntry.setPromotionalDiscount(cartEntry.getPromotionalDiscount().add(
                discountService.calculateDiscountAmount(promotion.getValue(), null, sessionCurrency,
                        cartEntry.getQuantity(), cartEntry.getTotalAmount())));
        cartEntry.setCalculated(false);
    }

    @Override
    protected void undo(PromotionResultEntityDefinition promotionResult) {
        LOG.debug("Undo promotion: " + promotionResult.getCode());
        CurrencyUnit sessionCurrency = commerceI18NService.getCurrentCurrency();
        PromotionableCartEntryEntityDefinition cartEntry = (PromotionableCartEntryEntityDefinition) promotionResult.getCartEntry();
        // Resets to zero rather than subtracting this result's share, so every percentage discount
        // accumulated on the entry is cleared.
        cartEntry.setPromotionalDiscount(Money.of(0, sessionCurrency));
        cartEntry.setCalculated(false);
    }

}
