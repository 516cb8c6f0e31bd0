/*
 * Integration test that takes the pickUpInStoreCheckoutFlowStrategy bean from the commerce
 * module's test context and, with no setup of its own, expects getCheckoutFlow to return
 * MULTISTEP.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;

public class PickUpInStoreCheckoutFlowStrategyIntegrationTest extends AbstractCommerceModuleIntegrationTest {
    @Resource(name = "pickUpInStoreCheckoutFlowStrategy")
    private PickUpInStoreCheckoutFlowStrategy pickUpInStoreCheckoutFlowStrategy;

    @Test
    public void testGetCheckoutFlow() {
        CheckoutFlowEnumDefinition result = this.pickUpInStoreCheckoutFlowStrategy.getCheckoutFlow();

        // The separate null check tells a missing flow apart from a wrong one before the equality
        // check runs.
        Assert.assertNotNull(result);
        Assert.assertEquals(CheckoutFlowEnumDefinition.Values.MULTISTEP, result);
    }
}
