package io.nemesis.platform.module.commerce.core.service.cart.calculation;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

import java.util.Optional;

import javax.money.MonetaryAmount;

/**
 * One step of the entry price chain; each step sees the amount left by the steps before it.
 */
public interface CartEntryPriceCalculator {

    /**
     * Calculates entry price
     *
     * @param cartEntry            the cart entry to be calculated
     * @param intermediaryAmount   the amount calculated so far
     * @return the calculated amount, or empty if none
     */
    Optional<MonetaryAmount> calculate(CartEntryEntityDefinition cartEntry, MonetaryAmount intermediaryAmount);

}
