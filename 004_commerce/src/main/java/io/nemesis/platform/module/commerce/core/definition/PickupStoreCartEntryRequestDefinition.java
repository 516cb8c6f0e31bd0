/*
 * Extends the cart-entry request with a pickup store, which the pickup-store decorator copies onto
 * the cart entry.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.definition.location.StoreEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;

@MixIn(CartEntryRequestDefinition.class)
public interface PickupStoreCartEntryRequestDefinition extends CartEntryRequestDefinition{
    StoreEntityDefinition getPickupStore();

    void setPickupStore(StoreEntityDefinition pickupStore);
}
