/*
 * Base class for checkout PCI strategies that holds a fallback CheckoutPciStrategy, set only
 * through its setter, and makes subclasses report through canSupport whether they apply.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.pci.impl;

import io.nemesis.platform.module.commerce.core.service.checkout.pci.CheckoutPciStrategy;

/**
 * Abstract implementation for CheckoutPciStrategy
 */
public abstract class AbstractCheckoutPciStrategy implements CheckoutPciStrategy
{
	/**
	 * This field has no injection annotation, so it stays null until setDefaultCheckoutPciStrategy
	 * is called.
	 */
	private CheckoutPciStrategy defaultCheckoutPciStrategy;

	protected abstract boolean canSupport();

	protected CheckoutPciStrategy getDefaultCheckoutPciStrategy()
	{
		return defaultCheckoutPciStrategy;
	}

	/**
	 * @param defaultCheckoutPciStrategy
	 *           the defaultCheckoutPciStrategy to set
	 */
	public void setDefaultCheckoutPciStrategy(final CheckoutPciStrategy defaultCheckoutPciStrategy)
	{
		this.defaultCheckoutPciStrategy = defaultCheckoutPciStrategy;
	}
}
