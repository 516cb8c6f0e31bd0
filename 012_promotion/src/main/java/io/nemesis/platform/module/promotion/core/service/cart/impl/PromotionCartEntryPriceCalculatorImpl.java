/*
 * Acts as one step in the cart entry price calculator chain. It sets the price of an entry flagged
 * free by a promotion to zero in the cart currency; otherwise it passes the amount from earlier
 * steps through unchanged.
 */
package io.nemesis.platform.module.promotion.core.service.cart.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculator;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntryEntityDefinition;

import java.math.BigDecimal;
import java.util.Optional;

import javax.money.MonetaryAmount;

import org.apache.commons.lang3.BooleanUtils;
import org.javamoney.moneta.Money;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class PromotionCartEntryPriceCalculatorImpl implements CartEntryPriceCalculator {

    public static final String NAME = "promotionCartEntryPriceCalculator";

    @Override
    public Optional<MonetaryAmount> calculate(@NonNull final  CartEntryEntityDefinition entry, final MonetaryAmount intermediaryAmount) {
        Assert.notNull(entry, "Parameter entry cannot be null!");

        // The flag is read through BooleanUtils.isTrue, so a null flag counts as not free. The
        // cast requires a promotionable entry.
        if (BooleanUtils.isTrue(((PromotionableCartEntryEntityDefinition)entry).isFree())) {
            return Optional.of(Money.of(BigDecimal.ZERO, entry.getCart().getCurrency()));
        }

        // Optional.of rejects null, so intermediaryAmount must be non-null whenever the entry is
        // not free.
        return Optional.of(intermediaryAmount);
    }
}
