/*
 * Copies the pickup store from a cart-entry request onto the cart entry, but only when the request
 * is the pickup-store kind.
 */
package io.nemesis.platform.module.commerce.core.decorator;

import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.PickupStoreCartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

public class PickupStoreCartEntryDecorator implements CartEntryDecorator{
    public static final String NAME = "pickupStoreCartEntryDecorator";

    @Override
    public void decorate(CartEntryEntityDefinition cartEntryEntity, CartEntryRequestDefinition cartEntryRequest) {
        // Requests of any other type leave the entity untouched. A pickup request without a store
        // still sets the entity's pickup store to whatever getPickupStore returns, null included.
        if(cartEntryRequest instanceof PickupStoreCartEntryRequestDefinition){
            cartEntryEntity.setPickupStore(((PickupStoreCartEntryRequestDefinition)cartEntryRequest).getPickupStore());
        }
    }
}
