/*
 * Implements CartEntryDimensionsResolver by returning null from all four methods whatever cart
 * entry is given, so callers receive no dimension or weight and must cope with null.
 */
package io.nemesis.platform.module.commerce.core.resolver.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.resolver.CartEntryDimensionsResolver;

import java.math.BigDecimal;

public class CartEntryDimensionsResolverImpl implements CartEntryDimensionsResolver {

    /**
     * Hides the interface's NAME constant, so CartEntryDimensionsResolverImpl.NAME and
     * CartEntryDimensionsResolver.NAME are different bean names.
     */
    public static final String NAME = "defaultCartEntryDimensionsResolver";

    @Override
    public BigDecimal resolveWidth(CartEntryEntityDefinition cartEntry) {
        return null;
    }

    @Override
    public BigDecimal resolveHeight(CartEntryEntityDefinition cartEntry) {
        return null;
    }

    @Override
    public BigDecimal resolveLength(CartEntryEntityDefinition cartEntry) {
        return null;
    }

    @Override
    public BigDecimal resolveWeight(CartEntryEntityDefinition cartEntry) {
        return null;
    }
}
