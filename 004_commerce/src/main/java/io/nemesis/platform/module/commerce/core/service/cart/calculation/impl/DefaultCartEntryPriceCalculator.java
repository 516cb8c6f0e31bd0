/*
 * Prices an entry by asking the price service for a price entity of the entry's item in the cart's
 * currency and returning that entity's amount. It returns empty when no price exists, which leaves
 * a chain's running amount unchanged.
 */
package io.nemesis.platform.module.commerce.core.service.cart.calculation.impl;

import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculator;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;

import java.util.Optional;

import javax.money.MonetaryAmount;

import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class DefaultCartEntryPriceCalculator implements CartEntryPriceCalculator {

    public static final String NAME = "defaultCartEntryPriceCalculator";


    private PriceService priceService;

    public DefaultCartEntryPriceCalculator(PriceService priceService) {
        this.priceService = priceService;
    }

    @Override
    public Optional<MonetaryAmount> calculate(@NonNull CartEntryEntityDefinition entry, MonetaryAmount intermediaryAmount) {
        Assert.notNull(entry, "Parameter entry cannot be null!");
        // intermediaryAmount is never read, so when a price is found it replaces whatever earlier
        // calculators in a chain produced.
        Optional<PriceEntityDefinition> priceEntity = priceService.getPriceInCurrency(entry.getEntity(), entry.getCart().getCurrency());
        return priceEntity.map(AbstractExpensableEntityDefinition::getAmount);
    }
}
