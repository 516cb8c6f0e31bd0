package io.nemesis.platform.module.commerce.core.service.checkout.pci.impl;

import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutPciOptionEnumDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.pci.CheckoutPciStrategy;

/**
 * Implementation for CheckoutPciStrategy (fixed with single instance set in spring)
 */
public class FixedCheckoutPciStrategy implements CheckoutPciStrategy
{
	/**
	 * Null until configured; the getter returns it unchanged, so an unset bean yields null.
	 */
	private CheckoutPciOptionEnumDefinition subscriptionPciOption;

	@Override
	public CheckoutPciOptionEnumDefinition getSubscriptionPciOption()
	{
		return subscriptionPciOption;
	}

	/**
	 * @param subscriptionPciOption the subscriptionPciOption to set
	 */
	public void setSubscriptionPciOption(final CheckoutPciOptionEnumDefinition subscriptionPciOption)
	{
		this.subscriptionPciOption = subscriptionPciOption;
	}

}
