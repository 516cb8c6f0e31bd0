package io.nemesis.platform.module.commerce.core.service.checkout.pci;

import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutPciOptionEnumDefinition;

public interface CheckoutPciStrategy
{
	/**
	 * Bean name under which the default PCI strategy is registered.
	 */
	String NAME = "checkoutPciStrategy";

	/**
	 * Get checkoutPciOption so the payment method can work correctly
	 *
	 * @return checkoutPciOption
	 */
	CheckoutPciOptionEnumDefinition getSubscriptionPciOption();
}
