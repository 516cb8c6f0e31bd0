package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.CheckoutFlowStrategy;

import javax.annotation.Resource;

/**
 * A visitor who has not logged in goes through every step; for others the pick-up-in-store
 * strategy decides.
 */
public class NewCustomerCheckoutFlowStrategy extends AbstractCheckoutFlowStrategy {

    /**
     * The current user is read on each call, so the answer follows whoever is in the request.
     */
    @Resource(name = UserService.NAME)
    private UserService<UserEntityDefinition> userService;

    @Resource(name = "pickUpInStoreCheckoutFlowStrategy")
    private CheckoutFlowStrategy nextStrategy;

    /**
     * The second link of the checkout-flow chain, after the mobile check. An anonymous user always
     * gets the multi-step flow. Everyone else goes to the pick-up-in-store strategy.
     */
    @Override
    public CheckoutFlowEnumDefinition getCheckoutFlow() {
        return userService.isAnonymousUser(userService.getCurrentUser()) ? CheckoutFlowEnumDefinition.Values.MULTISTEP
                : getDefaultStrategy().getCheckoutFlow();
    }

    @Override
    protected CheckoutFlowStrategy getDefaultStrategy() {
        return nextStrategy;
    }
}
