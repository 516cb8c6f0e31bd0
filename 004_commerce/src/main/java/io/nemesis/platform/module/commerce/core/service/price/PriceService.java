package io.nemesis.platform.module.commerce.core.service.price;

import io.nemesis.platform.module.commerce.core.definition.AbstractPriceableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;

import java.util.Optional;

import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

import org.springframework.lang.NonNull;

/**
 * Provides potential possible methods for accessing price information of different strategies
 *
 */
public interface PriceService {
    /**
     * Spring lookup name for the price service.
     */
    String NAME = "priceService";

    /**
     * Returns the price of the given priceable object. When several prices with different currency
     * values are available the price will be retrieved, by preference in the current currency,
     * finally in any available currency (which will imply a conversion)
     *
     * @return the price in the current currency or an empty optional if none of the prices are found
     */
    Optional<PriceEntityDefinition> getPrice(@NonNull AbstractPriceableEntityDefinition priceable);

    /**
     * it looks for the lowest price, but unifies the currencies, no matter which
     * was the currency of the lowest price, the result is always converted into the currentCurrency
     *
     * @return the {@code ProductEntityDefinition} price that is lowest in all the prices of the product after converting into the currentCurrency
     */
    Optional<PriceEntityDefinition> getLowestPrice(@NonNull AbstractPriceableEntityDefinition priceable);

    /**
     * Returns the price in the store's default currency. If none exists, any available price is
     * converted to that currency. The result is empty when the priceable has no price at all.
     */
    public Optional<PriceEntityDefinition> getPriceInDefaultCurrency(final AbstractPriceableEntityDefinition priceable);

    /**
     * Returns the price object for the given currency. When several prices
     * with different currencies are available the price will be retrieved, by preference in the given currency, finally in any
     * available currency (which will imply a conversion)
     *
     * @return the {@code PriceEntityDefinition} in the given currency or an empty optional if none of the prices are found
     */
    public Optional<PriceEntityDefinition> getPriceInCurrency(@NonNull final AbstractPriceableEntityDefinition priceable,
                                                          @NonNull final CurrencyUnit currency);

    /**
     * Returns the extra cost of using a payment mode on the cart, in the current currency. The
     * amount is zero when the cart has no subtotal.
     */
    MonetaryAmount getPaymentModePrice(@NonNull PaymentModeEntityDefinition paymentMode,
                                       @NonNull CartEntityDefinition cart);
}
