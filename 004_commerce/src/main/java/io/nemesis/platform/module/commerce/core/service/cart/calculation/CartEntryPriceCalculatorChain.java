package io.nemesis.platform.module.commerce.core.service.cart.calculation;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

import java.util.Optional;

import javax.money.MonetaryAmount;

/**
 * Runs every CartEntryPriceCalculator in order to produce one entry price.
 */
public interface CartEntryPriceCalculatorChain {
    String NAME = "cartEntryPriceCalculatorChain";

    /**
     * Executes chained {@link CartEntryPriceCalculator}
     *
     * @param cartEntry - the cart entry to be calculated
     * @return the entry price
     */    Optional<MonetaryAmount> doCalculate(CartEntryEntityDefinition cartEntry);
}
