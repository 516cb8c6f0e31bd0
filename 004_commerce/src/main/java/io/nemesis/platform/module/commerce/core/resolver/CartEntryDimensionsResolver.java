/*
 * Contract for deriving a cart entry's width, height, length and weight as BigDecimal values, one
 * method per measure; NAME holds a bean name for it.
 */
package io.nemesis.platform.module.commerce.core.resolver;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

import java.math.BigDecimal;

public interface CartEntryDimensionsResolver {

    public static final String NAME = "cartEntryDimensionsResolver";

    BigDecimal resolveWidth(CartEntryEntityDefinition cartEntry);
    BigDecimal resolveHeight(CartEntryEntityDefinition cartEntry);
    BigDecimal resolveLength(CartEntryEntityDefinition cartEntry);
    BigDecimal resolveWeight(CartEntryEntityDefinition cartEntry);


}
