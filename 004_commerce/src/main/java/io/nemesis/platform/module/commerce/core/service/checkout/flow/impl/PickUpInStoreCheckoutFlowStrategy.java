/*
 * The third link of the checkout-flow chain. It returns the multi-step flow when the session cart
 * has at least one entry with a pickup store set. A missing cart, null entries or no such entry
 * sends the decision to the site's strategy.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.CheckoutFlowStrategy;

import javax.annotation.Resource;

/**
 * A cart with something to pick up in a store goes through every step; for others the site's
 * strategy decides.
 */
public class PickUpInStoreCheckoutFlowStrategy extends AbstractCheckoutFlowStrategy {

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "siteCheckoutFlowStrategy")
    private CheckoutFlowStrategy nextStrategy;

    @Override
    public CheckoutFlowEnumDefinition getCheckoutFlow() {
        // hasSessionCart is checked first so that getSessionCart is reached only when a cart
        // exists. The null check on the entries keeps the stream from failing on a cart with no
        // entry list.
        boolean pickUp = cartService.hasSessionCart() && cartService.getSessionCart().getEntries() != null
                && cartService.getSessionCart().getEntries().stream().anyMatch(entry -> entry.getPickupStore() != null);
        return pickUp ? CheckoutFlowEnumDefinition.Values.MULTISTEP : getDefaultStrategy().getCheckoutFlow();
    }

    @Override
    protected CheckoutFlowStrategy getDefaultStrategy() {
        return nextStrategy;
    }
}
