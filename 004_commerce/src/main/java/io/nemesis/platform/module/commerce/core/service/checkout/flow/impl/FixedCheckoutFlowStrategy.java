package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.CheckoutFlowStrategy;

/**
 * Fixed strategy which can be set with spring.
 */
public class FixedCheckoutFlowStrategy implements CheckoutFlowStrategy {

	/**
	 * Null until set, and then returned as is, so callers get null when nothing was configured.
	 */
	private CheckoutFlowEnumDefinition checkoutFlow;

	@Override
	public CheckoutFlowEnumDefinition getCheckoutFlow() {
		return checkoutFlow;
	}

	/**
	 * @param checkoutFlow
	 *            the checkoutFlow to set
	 */
	public void setCheckoutFlow(final CheckoutFlowEnumDefinition checkoutFlow) {
		this.checkoutFlow = checkoutFlow;
	}
}
