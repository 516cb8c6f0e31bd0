/*
 * Answers checkout questions about the current user by asking the user service each time. Guest
 * status is read from the current user's type, and the user returned for checkout is that same
 * current user.
 */
package io.nemesis.platform.module.commerce.core.service.customer.impl;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerTypeDefinition;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.customer.CheckoutCustomerStrategy;

import javax.annotation.Resource;

public class CheckoutCustomerStrategyImpl implements CheckoutCustomerStrategy {

	@Resource(name = "userService")
	private UserService<CustomerEntityDefinition> userService;

	@Resource(name = "cartService")
	private CartService cartService;

	@Override
	public boolean isGuestCheckout() {
		return CustomerTypeDefinition.Values.GUEST.equals(this.getUserService().getCurrentUser().getType());
	}

	@Override
	public CustomerEntityDefinition getCurrentUserForCheckout() {
		return this.getUserService().getCurrentUser();
	}

	public UserService<CustomerEntityDefinition> getUserService() {
		return this.userService;
	}

	public CartService getCartService() {
		return this.cartService;
	}

}
