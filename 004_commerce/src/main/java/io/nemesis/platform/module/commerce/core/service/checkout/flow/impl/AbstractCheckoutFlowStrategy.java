/*
 * Base class for checkout flow strategies that keeps a second CheckoutFlowStrategy, which
 * subclasses reach through getDefaultStrategy.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.module.commerce.core.service.checkout.flow.CheckoutFlowStrategy;

import javax.annotation.Resource;

public abstract class AbstractCheckoutFlowStrategy implements CheckoutFlowStrategy
{

	/**
	 * Injected by the same bean name that CheckoutFlowStrategy.NAME holds; setDefaultStrategy can
	 * overwrite it after injection.
	 */
	@Resource(name = "checkoutFlowStrategy")
	private CheckoutFlowStrategy defaultStrategy;


	protected CheckoutFlowStrategy getDefaultStrategy()
	{
				return defaultStrategy;
	}

	/**
	 * @param defaultStrategy
	 *           the defaultStrategy to set
	 */
	public void setDefaultStrategy(final CheckoutFlowStrategy defaultStrategy)
	{
				this.defaultStrategy = defaultStrategy;
	}
}
