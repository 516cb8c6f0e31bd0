/*
 * Declares the two lookups for discounts that apply to a cart: one for the cart as a whole and one
 * for a single cart entry, each returning a list.
 */
package io.nemesis.platform.module.commerce.core.service.strategy;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;

import java.util.List;

public interface FindDiscountsStrategy {

    List<DiscountEntityDefinition> findDiscountsForCart(CartEntityDefinition cart);

    List<DiscountEntityDefinition> findDiscountsForCartEntry(CartEntryEntityDefinition entry);

}
