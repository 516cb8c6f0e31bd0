/*
 * Unit test that builds a FixedCheckoutFlowStrategy with its plain constructor and checks that the
 * flow passed to setCheckoutFlow is exactly what getCheckoutFlow then returns.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class FixedCheckoutFlowStrategyTest {
    private FixedCheckoutFlowStrategy fixedCheckoutFlowStrategy;

    @Before
    public void setUp() {
        this.fixedCheckoutFlowStrategy = new FixedCheckoutFlowStrategy();
        // We initialize only the strategy and don't call the spring.
    }

    @Test
    public void testGetCheckoutFlow() {
        // SINGLE is set explicitly, so the assertion does not rely on any default the strategy
        // might start with.
        this.fixedCheckoutFlowStrategy.setCheckoutFlow(CheckoutFlowEnumDefinition.Values.SINGLE);

        Assert.assertEquals(CheckoutFlowEnumDefinition.Values.SINGLE, this.fixedCheckoutFlowStrategy.getCheckoutFlow());
    }
}
