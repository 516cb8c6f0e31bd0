package io.nemesis.platform.module.commerce.core.service.customer;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;

/**
 * Decides who checks out and whether that checkout runs as a guest.
 */
public interface CheckoutCustomerStrategy {

	String NAME = "checkoutCustomerStrategy";

	/**
	 * Whether the current user checks out as a guest customer.
	 *
	 * @return true if yes.
	 */
	boolean isGuestCheckout();

	CustomerEntityDefinition getCurrentUserForCheckout();

}
