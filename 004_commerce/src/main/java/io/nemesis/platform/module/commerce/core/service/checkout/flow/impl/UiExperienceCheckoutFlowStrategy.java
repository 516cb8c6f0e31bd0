/*
 * The first link of the checkout-flow chain. When the UI experience level is mobile, the result is
 * the single-step flow. Otherwise the next strategy decides: new-customer, then pick-up-in-store,
 * then the site's strategy. Each link returns its own flow or calls
 * getDefaultStrategy().getCheckoutFlow().
 */
package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.core.definition.user.UiExperienceLevelDefinition;
import io.nemesis.platform.core.service.user.UiExperienceService;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.CheckoutFlowStrategy;

import javax.annotation.Resource;

/**
 * The head of the checkout flow strategies: a visitor on a mobile interface checks out in a single
 * step; for everyone else the new-customer strategy decides.
 */
public class UiExperienceCheckoutFlowStrategy extends AbstractCheckoutFlowStrategy {

    @Resource(name = UiExperienceService.NAME)
    private UiExperienceService uiExperienceService;

    @Resource(name = "newCustomerCheckoutFlowStrategy")
    private CheckoutFlowStrategy nextStrategy;

    /**
     * True only when the current experience level is the same as MOBILE, and the check runs again
     * on every call.
     */
    public boolean canSupport() {
        return UiExperienceLevelDefinition.Values.MOBILE.isSameAs(uiExperienceService.getUiExperienceLevel());
    }

    @Override
    public CheckoutFlowEnumDefinition getCheckoutFlow() {
        return canSupport() ? CheckoutFlowEnumDefinition.Values.SINGLE : getDefaultStrategy().getCheckoutFlow();
    }

    @Override
    protected CheckoutFlowStrategy getDefaultStrategy() {
        return nextStrategy;
    }

    /**
     * Exposes the injected UI experience service to code outside the class.
     */
    public UiExperienceService getUiExperienceService() {
        return uiExperienceService;
    }
}
