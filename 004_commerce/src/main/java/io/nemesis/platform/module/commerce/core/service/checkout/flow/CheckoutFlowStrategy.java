package io.nemesis.platform.module.commerce.core.service.checkout.flow;

import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;

public interface CheckoutFlowStrategy
{
	/**
	 * Bean name under which the default checkout flow strategy is registered and looked up.
	 */
	String NAME = "checkoutFlowStrategy";

	/**
	 * Get checkoutFlow so checkout process can work correctly
	 * 
	 * @return CheckoutFlowEnum Could return null if configurations not set or something other problem
	 */
	CheckoutFlowEnumDefinition getCheckoutFlow();
}
