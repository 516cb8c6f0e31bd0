/*
 * Computes taxed amounts and tax portions from relative (percentage) and absolute (fixed money)
 * taxes. Tax entities that have a currency count as absolute amounts; those without a currency
 * count as percentages, and both kinds are summed before being applied. The collection-based
 * methods build these two totals and either delegate to the rate-based calculation or compute only
 * the tax part. The cart method gathers taxes from every registered FindTaxStrategy and prices
 * them against the cart total.
 */
package io.nemesis.platform.module.commerce.core.service.price.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.price.TaxService;
import io.nemesis.platform.module.commerce.core.service.strategy.FindTaxStrategy;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.money.MonetaryAmount;

import org.apache.commons.collections4.CollectionUtils;
import org.javamoney.moneta.Money;
import org.javamoney.moneta.function.MonetaryOperators;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class TaxServiceImpl implements TaxService {

    public static final String NAME = "defaultTaxService";

    /**
     * Optional injection, so the list stays null when no FindTaxStrategy beans exist;
     * getCartGlobalTaxAmount checks for that.
     */
    @Autowired(required = false)
    private List<FindTaxStrategy> taxStrategyList;

    /**
     * Delegates with a zero absolute tax in the amount's currency, so only the percentage is
     * applied.
     */
    @Override
    public MonetaryAmount getAmountAfterRelativeTaxes(@NonNull final MonetaryAmount amount, @NonNull final BigDecimal relativeTotalTaxes, boolean isNet) {
        Assert.notNull(amount, "Parameter amount must not be null!");
        Assert.notNull(relativeTotalTaxes, "Parameter relativeTotalTaxes must be null!");
        return getAmountAfterTaxes(amount, relativeTotalTaxes, Money.of(BigDecimal.ZERO, amount.getCurrency()), isNet);
    }

    @Override
    public MonetaryAmount getAmountAfterTaxes(@NonNull final MonetaryAmount amount, @NonNull final BigDecimal relativeTotalTaxes, @NonNull final MonetaryAmount absoluteTotalTaxes, boolean isNet) {
        Assert.notNull(amount, "Parameter amount must not be null!");
        Assert.notNull(relativeTotalTaxes, "Parameter relativeTotalTaxes must be null!");
        Assert.notNull(absoluteTotalTaxes, "Parameter absoluteTotalTaxes must be null!");

        // Net amounts get the absolute tax first, then the percentage of that sum: 100 with
        // absolute 5 and rate 20 gives 105 + 21 = 126. Gross amounts (isNet false) are returned
        // unchanged.
        return isNet ? amount.add(absoluteTotalTaxes).add(amount.add(absoluteTotalTaxes).with(MonetaryOperators.percent(relativeTotalTaxes)))
                : amount;
    }

    @Override
    public MonetaryAmount getAmountAfterTaxes(@NonNull final MonetaryAmount amount, final Collection<TaxEntityDefinition> taxes, boolean isNet) {
        Assert.notNull(amount, "Parameter amount must not be null!");
        if (taxes != null && !taxes.isEmpty()) {
            BigDecimal relativeTaxRate = BigDecimal.ZERO;
            MonetaryAmount absoluteTaxRate = Money.of(BigDecimal.ZERO, amount.getCurrency());

            // Absolute taxes are added as Money in their own currency, which must match the
            // amount's currency because Money.add rejects mixed currencies; relative values are
            // summed as plain percentages, so 7 and 12 give 19.
            for (TaxEntityDefinition tax : taxes) {
                if (tax.getCurrency() != null) {
                    absoluteTaxRate = absoluteTaxRate.add(Money.of(tax.getValue(), tax.getCurrency()));
                } else {
                    relativeTaxRate = relativeTaxRate.add(tax.getValue());
                }
            }
            // A null or empty tax collection skips the calculation and returns the amount as is.
            return getAmountAfterTaxes(amount, relativeTaxRate, absoluteTaxRate, isNet);
        }

        return amount;
    }

	@Override
	public MonetaryAmount getTaxForAmount(MonetaryAmount amount, Collection<TaxEntityDefinition> taxes, boolean isNet) {
		 if (taxes != null && !taxes.isEmpty()) {
            BigDecimal relativeTaxRate = BigDecimal.ZERO;
            MonetaryAmount absoluteTaxRate = Money.of(BigDecimal.ZERO, amount.getCurrency());

            for (TaxEntityDefinition tax : taxes) {
                if (tax.getCurrency() != null) {
                    absoluteTaxRate = absoluteTaxRate.add(Money.of(tax.getValue(), tax.getCurrency()));
                } else {
                    relativeTaxRate = relativeTaxRate.add(tax.getValue());
                }
            }
        // Returns only the tax part, computed the same way as getAmountAfterTaxes: 100 with
        // absolute 5 and rate 20 gives 5 + 21 = 26. A gross amount yields zero tax.
        return isNet ? absoluteTaxRate.add(amount.add(absoluteTaxRate).with(MonetaryOperators.percent(relativeTaxRate)))
                : Money.of(BigDecimal.ZERO, amount.getCurrency());
		 }
		 // Null or empty taxes yield zero in the amount's currency rather than null.
		 return Money.of(BigDecimal.ZERO, amount.getCurrency());
	}
	
	@Override
	public MonetaryAmount getCartGlobalTaxAmount(CartEntityDefinition cart) {
		Assert.notNull(cart, "Parameter cart cannot be null!");
		
		  // Null results from a strategy are treated as empty, and the taxes from all strategies
		  // are merged. With no strategies the list is empty, so the result is zero.
		  List<TaxEntityDefinition> taxEntities = taxStrategyList != null
	                ? taxStrategyList.stream()
	                .map(fts -> CollectionUtils.emptyIfNull(fts.findTax(cart)))
	                .flatMap(Collection::stream)
	                .collect(Collectors.toList())
	                : Collections.emptyList();
	        return getTaxForAmount(cart.getTotalAmount(), taxEntities, cart.isNet());
	}
	

}
