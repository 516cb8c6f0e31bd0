/*
 * Supplies exchange rates to the javax.money conversion API from rows stored in the database,
 * where each row holds a currency and its value against a base-flagged row. Each getExchangeRate
 * call looks up the commerce properties and the exchange rate repository from the application
 * context, so the provider holds no bean references. It answers only when the fallback property is
 * enabled and a base row exists. If not, or if either currency of the query has no row, it throws
 * MonetaryException.
 */
package io.nemesis.platform.module.commerce.core.currency;

import io.nemesis.platform.core.service.context.ApplicationContextProvider;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.definition.currency.ExchangeRateEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.currency.ExchangeRateRepository;

import java.math.MathContext;

import javax.money.MonetaryException;
import javax.money.convert.ConversionQuery;
import javax.money.convert.ExchangeRate;
import javax.money.convert.ProviderContext;
import javax.money.convert.ProviderContextBuilder;
import javax.money.convert.RateType;

import org.javamoney.moneta.convert.ExchangeRateBuilder;
import org.javamoney.moneta.spi.AbstractRateProvider;
import org.javamoney.moneta.spi.DefaultNumberValue;

public class DatabaseExchangeRateProvider extends AbstractRateProvider{
    /**
     * Provider name NEMESIS and the DEFERRED type are repeated on every rate built below, so
     * returned rates match this context.
     */
    private static final ProviderContext CONTEXT = ProviderContextBuilder.of("NEMESIS", RateType.DEFERRED)
            .set("providerDescription", "Nemesis Database Exchange Rate Provider")
            .set("days", 1)
            .build();

    /**
     * The constructor takes no arguments and hands the shared context to the superclass; all other
     * state is fetched per call.
     */
    public DatabaseExchangeRateProvider() {
        super(CONTEXT);
    }

    @Override
    public ExchangeRate getExchangeRate(ConversionQuery conversionQuery) {
        // Looked up again on every conversion rather than kept in a field.
        NemesisCommerceProperties nemesisCommerceProperties = ApplicationContextProvider.getApplicationContext()
                .getBean(NemesisCommerceProperties.class);

        if(nemesisCommerceProperties.isEnableFallbackCurrencyProvider()){
            ExchangeRateRepository exchangeRateRepository = ApplicationContextProvider.getApplicationContext()
                    .getBean(ExchangeRateRepository.class);

            // The base row only gates the lookup; its value never enters the factor, which uses
            // just the two queried rows.
            ExchangeRateEntityDefinition baseExchangeRate = exchangeRateRepository.findByBaseIsTrue();
            if(baseExchangeRate != null){
                // Each stored value is the units of its currency to one unit of the base currency,
                // so the query's base currency is looked up as well.
                ExchangeRateEntityDefinition sourceExchangeRate = exchangeRateRepository.findByCurrency(conversionQuery.getBaseCurrency());

                // A currency with no stored row yields null here and is reported as a MonetaryException.
                ExchangeRateEntityDefinition targetExchangeRate = exchangeRateRepository.findByCurrency(conversionQuery.getCurrency());
                // When both rows are missing, the message names only the target currency.
                if(targetExchangeRate == null || sourceExchangeRate == null){
                    throw new MonetaryException("No exchange rate defined in DB for currency "
                            + (targetExchangeRate == null ? conversionQuery.getCurrency() : conversionQuery.getBaseCurrency()));
                }

                // The factor is the term's value over the base's, e.g. EUR 0.74 to GBP 0.63 per
                // USD gives 0.63 / 0.74 GBP for one EUR.
                return new ExchangeRateBuilder("NEMESIS", RateType.DEFERRED)
                        .setBase(sourceExchangeRate.getCurrency())
                            .setTerm(targetExchangeRate.getCurrency())
                            .setFactor(DefaultNumberValue.of(targetExchangeRate.getValue().divide(sourceExchangeRate.getValue(), MathContext.DECIMAL64))).build();
            }
        }

        // Reached when the property is off or no row is flagged as base.
        throw new MonetaryException("The fallback database exchange rate is not active or no base currency defined. " +
                "Please use the property 'nemesis.commerce.enableFallbackCurrencyProvider' to activate it and specify a " +
                "default exchange rate in DB.");
    }

    @Override
    public ProviderContext getContext() {
        // Returns the same constant passed to the superclass in the constructor.
        return CONTEXT;
    }
}
