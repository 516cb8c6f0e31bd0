package io.nemesis.platform.module.commerce.core.service.strategy;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;

import java.util.List;

/**
 * Interface providing delivery addresses for a given cart.
 */
public interface DeliveryAddressesLookupStrategy {

	/**
	 * Bean name for the interface. Implementations register under their own NAME constants.
	 */
	String NAME = "deliveryAddressLookupStrategy";

	/**
	 * Gets the delivery addresses of the cart's user with an option of returning only the visible ones
	 *
	 * @param abstractOrder        - the cart
	 * @param visibleAddressesOnly - if set to true, only the address book delivery entries are returned
	 * @return delivery addresses for the given cart
	 */
	List<AddressEntityDefinition> getDeliveryAddressesForOrder(CartEntityDefinition abstractOrder, boolean visibleAddressesOnly);

}
