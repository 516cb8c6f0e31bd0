/*
 * Copies data from an incoming cart-entry request onto a cart entry entity; each implementation
 * picks the request fields it applies.
 */
package io.nemesis.platform.module.commerce.core.decorator;

import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

public interface CartEntryDecorator {
    void decorate(CartEntryEntityDefinition cartEntryEntity, CartEntryRequestDefinition cartEntryRequest);
}
