/*
 * Runs the configured entry price calculators in list order, starting from zero in the cart's
 * currency and passing each one the amount so far. A present result replaces the running amount,
 * while an empty one leaves it as is. The result is always present, and an empty calculator list
 * yields zero.
 */
package io.nemesis.platform.module.commerce.core.service.cart.calculation.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculator;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculatorChain;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import javax.money.MonetaryAmount;

import org.javamoney.moneta.Money;

public class CartEntryPriceCalculatorChainImpl implements CartEntryPriceCalculatorChain {

    public static final String NAME = "defaultCartEntryPriceCalculatorChain";

    private List<CartEntryPriceCalculator> cartEntryPriceCalculators;

    public CartEntryPriceCalculatorChainImpl(List<CartEntryPriceCalculator> cartEntryPriceCalculators) {
        this.cartEntryPriceCalculators = cartEntryPriceCalculators;
    }

    @Override
    public Optional<MonetaryAmount> doCalculate(CartEntryEntityDefinition cartEntry) {
        MonetaryAmount result = Money.of(BigDecimal.ZERO, cartEntry.getCart().getCurrency());
        // Example: if the calculators return 10, then empty, then 8, the result is 8; with returns
        // of 10, empty, empty, it is 10.
        for (CartEntryPriceCalculator entryCalculator : cartEntryPriceCalculators) {
            Optional<MonetaryAmount> entryPriceCalculatorResult = entryCalculator.calculate(cartEntry, result);
            if (entryPriceCalculatorResult.isPresent()) {
                result = entryPriceCalculatorResult.get();
            }
        }
        return Optional.of(result);
    }
}
