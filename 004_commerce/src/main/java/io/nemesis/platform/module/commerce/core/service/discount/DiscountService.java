/*
 * Declares discount calculations for discountable entities, carts and cart entries, with every
 * result returned as a JSR 354 MonetaryAmount. Callers can either fetch the discounts that apply
 * to an entity or ask for summed amounts. The two calculateDiscountAmount overloads do the
 * arithmetic for a single discount.
 */
package io.nemesis.platform.module.commerce.core.service.discount;

import io.nemesis.platform.module.commerce.core.definition.AbstractDiscountableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;

import java.math.BigDecimal;
import java.util.List;

import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

import org.springframework.lang.NonNull;

public interface DiscountService {

    /**
     * Name string exposed as a constant; the implementation hides it with a different NAME of its
     * own.
     */
    String NAME = "discountService";

    MonetaryAmount getTotalDiscountAmountForEntity(@NonNull final AbstractDiscountableEntityDefinition discountable);

    MonetaryAmount getVariantLowestDiscountAmountForEntity(@NonNull final AbstractDiscountableEntityDefinition discountable, @NonNull final MonetaryAmount price);

    MonetaryAmount getTotalDiscountAmountForEntity(@NonNull final AbstractDiscountableEntityDefinition discountable, CurrencyUnit currency);

    MonetaryAmount getCartGlobalDiscountAmount(@NonNull final CartEntityDefinition cart);

    MonetaryAmount getCartDiscountAmount(@NonNull CartEntityDefinition cart);

    MonetaryAmount getCartEntryDiscountAmount(CartEntryEntityDefinition entry);

    List<DiscountEntityDefinition> getDiscountsForEntity(@NonNull final AbstractDiscountableEntityDefinition discountable);

    /**
     * Works out what one discount entity is worth for the given quantity and base amount, in the
     * requested currency.
     */
    MonetaryAmount calculateDiscountAmount(final DiscountEntityDefinition discount, final CurrencyUnit currency, final Long quantity, final MonetaryAmount amount);

    /**
     * Lower-level form that takes the discount's raw value and its own currency, plus the currency
     * the result should be expressed in.
     */
    MonetaryAmount calculateDiscountAmount(final BigDecimal value, final CurrencyUnit currency, final CurrencyUnit intoCurrency, final Long quantity, final MonetaryAmount amount);
}
