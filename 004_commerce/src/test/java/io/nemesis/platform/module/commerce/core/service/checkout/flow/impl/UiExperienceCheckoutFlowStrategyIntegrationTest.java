/*
 * Integration tests for the uiExperienceCheckoutFlowStrategy bean, which the tests expect to
 * support a MOBILE UI experience level. Without an override, canSupport is false and
 * getCheckoutFlow yields MULTISTEP. After the strategy's UI experience service gets a MOBILE
 * override, canSupport is true and the flow is SINGLE.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.core.definition.user.UiExperienceLevelDefinition;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

public class UiExperienceCheckoutFlowStrategyIntegrationTest extends AbstractCommerceModuleIntegrationTest {
    @Resource(name = "uiExperienceCheckoutFlowStrategy")
    private UiExperienceCheckoutFlowStrategy uiExperienceCheckoutFlowStrategy;

    @Test
    public void testCanSupportWhenCannotSupport() {
        // Expects the default level of the test context, so it depends on no MOBILE override still
        // being set on the shared service bean by another test.
        Assert.assertFalse(this.uiExperienceCheckoutFlowStrategy.canSupport());
    }

    @Test
    public void testCanSupportWhenCanSupport() {
        // The override goes through the service instance the strategy itself holds, so the MOBILE
        // level is seen by the same object that canSupport works with.
        this.uiExperienceCheckoutFlowStrategy.getUiExperienceService()
            .setOverrideUiExperienceLevel(UiExperienceLevelDefinition.Values.MOBILE);
        Assert.assertTrue(this.uiExperienceCheckoutFlowStrategy.canSupport());
    }

    @Test
    public void testGetCheckoutFlowCannotSupport() {
        // With no supported experience level, MULTISTEP is what the strategy falls back to.
        Assert.assertEquals(CheckoutFlowEnumDefinition.Values.MULTISTEP, this.uiExperienceCheckoutFlowStrategy.getCheckoutFlow());
    }

    @Test
    public void testGetCheckoutFlowCanSupport() {
        this.uiExperienceCheckoutFlowStrategy.getUiExperienceService()
            .setOverrideUiExperienceLevel(UiExperienceLevelDefinition.Values.MOBILE);

        Assert.assertEquals(CheckoutFlowEnumDefinition.Values.SINGLE, this.uiExperienceCheckoutFlowStrategy.getCheckoutFlow());
    }
}
