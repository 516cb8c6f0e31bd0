/*
 * Applies a delivery-mode promotion to a cart. Execute sets the cart's checkout delivery mode to
 * the one the promotion names, and undo sets it to null. Both first make sure the cart has
 * checkout info; if it is missing, they create and persist one, linked both ways to the cart.
 */
package io.nemesis.platform.module.promotion.core.executor.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdChangeDeliveryModePromotionEntityDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChangeDeliveryModePromotionRuleResultActionExecutorImpl extends AbstractPromotionRuleResultActionExecutorImpl {

    public static final String NAME = "changeDeliveryModePromotionRuleResultActionExecutor";

    private final Logger LOG = LoggerFactory.getLogger(this.getClass());

    @Override
    protected void execute(PromotionResultEntityDefinition promotionResult) {
        // The promotion is unproxied before the cast to the order-threshold subtype, so the cast
        // is applied to the loaded entity.
        final OrderThresholdChangeDeliveryModePromotionEntityDefinition promotion = (OrderThresholdChangeDeliveryModePromotionEntityDefinition) getEntityService().initializeAndUnproxy(promotionResult.getPromotion());
        CartEntityDefinition cart = promotionResult.getCart();
        if (cart.getCheckoutInfo()==null){
            // The new checkout info points at the cart before it is persisted, and the cart then
            // points back, so both sides of the link are set.
            CheckoutInfoEntityDefinition checkoutInfo = (CheckoutInfoEntityDefinition) getEntityService().create(CheckoutInfoEntityDefinition.class);
            checkoutInfo.setCart(cart);
            getEntityService().persist(checkoutInfo);
            cart.setCheckoutInfo(checkoutInfo);
        }

        cart.getCheckoutInfo().setDeliveryMode(promotion.getDeliveryMode());
    }

    @Override
    protected void undo(PromotionResultEntityDefinition promotionResult) {
        LOG.debug("Unto promotion: "+promotionResult.getCode());
        CartEntityDefinition cart = promotionResult.getCart();
        if (cart.getCheckoutInfo()==null){
            CheckoutInfoEntityDefinition checkoutInfo = (CheckoutInfoEntityDefinition) getEntityService().create(CheckoutInfoEntityDefinition.class);
            checkoutInfo.setCart(cart);
            getEntityService().persist(checkoutInfo);
            cart.setCheckoutInfo(checkoutInfo);
        }
        // Clears the mode rather than restoring whatever it held before the promotion fired.
        cart.getCheckoutInfo().setDeliveryMode(null);
    }
}
