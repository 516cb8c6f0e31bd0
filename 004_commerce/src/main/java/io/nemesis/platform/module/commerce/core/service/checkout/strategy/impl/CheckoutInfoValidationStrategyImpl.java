/*
 * Checks that the delivery address and payment info on a checkout info belong to the shopper who
 * owns the cart. For a cart whose user is not a guest, each of the two checks compares the current
 * user with the owner of the stored address or payment info and clears and persists the checkout
 * info on a mismatch. Entities are unproxied through the entity service before they are cast or
 * compared. Guest carts keep both values untouched.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.strategy.impl;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.AccountService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;
import io.nemesis.platform.module.commerce.core.service.checkout.strategy.CheckoutInfoValidationStrategy;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.lang.NonNull;

public class CheckoutInfoValidationStrategyImpl implements CheckoutInfoValidationStrategy {

	public static final String NAME = "defaultCheckoutInfoValidationStrategy";

	@Resource(name = "accountService")
	private AccountService accountService;

	@Resource(name = "userService")
	private UserService<CustomerEntityDefinition> userService;

	@Resource(name = "entityService")
	private EntityService entityService;

	@Override
	public List<CommerceCartModification> validateCheckoutInfo(@NonNull final CheckoutInfoEntityDefinition checkoutInfo) {
		return null;

	}

	/**
	 * Skips checkout infos with no delivery address; the cart's user is unproxied first so that
	 * the cast to CustomerEntityDefinition and the guest test work on the real entity.
	 */
	protected void validateDelivery(final CheckoutInfoEntityDefinition checkoutInfo) {
		if (checkoutInfo.getDeliveryAddress() != null) {
			final boolean isGuestUser = this.accountService.isGuestUser((CustomerEntityDefinition) this.entityService.initializeAndUnproxy(checkoutInfo.getCart().getUser()));
			if (!isGuestUser) {
				final Object currentUser = this.entityService.initializeAndUnproxy(this.getUserService().getCurrentUser());
				// Both sides are unproxied so that equals compares entities rather than a proxy
				// with an entity; any other owner leads to the address being removed and the
				// change persisted.
				if (!currentUser.equals(this.entityService.initializeAndUnproxy(checkoutInfo.getDeliveryAddress().getUser()))) {
					checkoutInfo.setDeliveryAddress(null);
					this.getEntityService().persist(checkoutInfo);
				}
			}
		}
	}

	/**
	 * Follows the same steps as the delivery check, but compares against the payment info's user
	 * and clears the payment info on a mismatch.
	 */
	protected void validatePayment(final CheckoutInfoEntityDefinition cartEntity) {
		if (cartEntity.getPaymentInfo() != null) {
			final boolean isGuestUser = this.accountService.isGuestUser((CustomerEntityDefinition) this.entityService.initializeAndUnproxy(cartEntity.getCart().getUser()));
			if (!isGuestUser) {
				final Object currentUser = this.entityService.initializeAndUnproxy(this.getUserService().getCurrentUser());
				if (!currentUser.equals(this.entityService.initializeAndUnproxy(cartEntity.getPaymentInfo().getUser()))) {
					cartEntity.setPaymentInfo(null);
					this.getEntityService().persist(cartEntity);
				}
			}
		}
	}

	public AccountService getAccountService() {
		return this.accountService;
	}

	public EntityService getEntityService() {
		return this.entityService;
	}

	public UserService<CustomerEntityDefinition> getUserService() {
		return this.userService;
	}
}
