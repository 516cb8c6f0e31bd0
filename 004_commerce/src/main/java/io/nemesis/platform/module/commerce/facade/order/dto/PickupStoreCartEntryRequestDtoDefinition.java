/*
 * Extends the add-to-cart request with the code of the store where the item is to be picked up.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;

@MixIn(CartEntryRequestDtoDefinition.class)
public interface PickupStoreCartEntryRequestDtoDefinition extends CartEntryRequestDtoDefinition {

	String getPickupStoreCode();

	void setPickupStoreCode(String pickupStoreCode);

}
