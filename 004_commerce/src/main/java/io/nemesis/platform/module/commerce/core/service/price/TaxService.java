package io.nemesis.platform.module.commerce.core.service.price;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;

import java.math.BigDecimal;
import java.util.Collection;

import javax.money.MonetaryAmount;

import org.springframework.lang.NonNull;

/**
 * Tax calculations on monetary amounts. netPriceBased selects whether the input amounts are net or
 * gross of tax.
 */
public interface TaxService {
    String NAME = "taxService";

    /**
     * percentage is a relative tax rate applied to price. price and percentage must not be null.
     */
    MonetaryAmount getAmountAfterRelativeTaxes(@NonNull MonetaryAmount price, @NonNull BigDecimal percentage, boolean netPriceBased);

    /**
     * Same calculation as above, with the order's shipping amount also taken into account. All
     * monetary arguments must be non-null.
     */
    MonetaryAmount getAmountAfterTaxes(@NonNull MonetaryAmount amount, @NonNull BigDecimal taxPercentage, @NonNull MonetaryAmount orderShippingAmount, boolean netPriceBased);

    /**
     * allows the calculation of taxes from defined tax entries
     * @param value
     * @param taxEntries a collection of tax entities
     * @param netPriceBased if false it also removes the taxes from the price
     * @return value with applied taxes
     */
    MonetaryAmount getAmountAfterTaxes(@NonNull MonetaryAmount value, Collection<TaxEntityDefinition> taxEntries, boolean netPriceBased);


    /**
     *
     * @param value
     * @param taxEntries
     * @param netPriceBased
     * @return the amount of taxes applied to the value
     */
    MonetaryAmount getTaxForAmount(MonetaryAmount value, Collection<TaxEntityDefinition> taxEntries, boolean netPriceBased);

    /**
     * Returns the tax amount applied to the whole cart.
     */
    MonetaryAmount getCartGlobalTaxAmount(CartEntityDefinition cart);

}
