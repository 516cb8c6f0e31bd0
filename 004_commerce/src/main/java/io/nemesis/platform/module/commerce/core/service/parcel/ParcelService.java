package io.nemesis.platform.module.commerce.core.service.parcel;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;

/**
 * This service is responsible for operations on parcels and labels. Current order entry is used to
 * create a parcel which might affect amount of parcels or their first value (box is the same)
 */
public interface ParcelService {

	/**
	 * Name under which this service is registered and looked up as a bean.
	 */
	String NAME = "parcelService";

	/**
	 * Method returns amount of parcels needed for a current set of items based on amount of items and their sum
	 * total weight. Current order entry is used to create a parcel which might affect amount of parcels or their
	 * first value (box is the same)
	 * @param cart is an order cart entry
	 * @return amount of parcels as integer value
	 */
	int getParcelsCount(CartEntityDefinition cart);

	/**
	 * Method returns total weight of all products in the cart.
	 * Current order entry is used to create a parcel which might affect amount of parcels or their
	 * first value (box is the same)
	 *
	 * @param cart is an order entry
	 * @return total weight of all items
	 */
	double getWeight(CartEntityDefinition cart);


	/**
	 * Method returns an order label description.
	 * Current order entry is used to create a parcel which might affect amount of parcels or their
	 * first value (box is the same)
	 *
	 * @param cart is an order entry
	 * @return description of the label as a string
	 */
	String getLabelDescription(CartEntityDefinition cart);
}
