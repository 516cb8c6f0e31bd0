/*
 * Moneta rate provider for tests with fixed rates quoted from the dollar. Queries whose target is
 * the dollar are answered by inverting the dollar-based rate for the query's base currency; all
 * other queries get the dollar-based rate for their target, whatever base was asked for. Currency
 * conversions do not use these rates and go to CurrencyConversionMock instead.
 */
package io.nemesis.platform.module.commerce.core.mock.currency;

import java.math.MathContext;
import java.util.Objects;

import javax.money.CurrencyUnit;
import javax.money.convert.ConversionQuery;
import javax.money.convert.CurrencyConversion;
import javax.money.convert.ExchangeRate;
import javax.money.convert.ProviderContext;
import javax.money.convert.ProviderContextBuilder;
import javax.money.convert.RateType;

import org.javamoney.moneta.convert.ExchangeRateBuilder;
import org.javamoney.moneta.spi.AbstractRateProvider;
import org.javamoney.moneta.spi.DefaultNumberValue;

/**
 * The type Exchange rate provider mock.
 */
public class ExchangeRateProviderMock extends AbstractRateProvider {
    /**
     * Describes the provider as NEMESIS_MOCK with deferred rates; the rates themselves are built
     * under a different provider name and RateType.ANY.
     */
    private static final ProviderContext CONTEXT = ProviderContextBuilder.of("NEMESIS_MOCK",
            RateType.DEFERRED).set("providerDescription", "Nemesis Mock Provider").set("days", 1)
            .build();

    @Override
    public ProviderContext getContext() {
        return CONTEXT;
    }

    @Override
    public ExchangeRate getExchangeRate(ConversionQuery conversionQuery) {
        if (ConversionConstants.DOLLAR.equals(conversionQuery.getCurrency())) {
            // Example: a EUR to USD query looks up USD to EUR at 0.74 and inverts it to about
            // 1.3514 with base EUR and term USD; an unsupported base gives null, which reverse
            // rejects with IllegalArgumentException.
            return reverse(getExchangeRate(conversionQuery.getBaseCurrency()));
        } else {
            // For a target other than the dollar the base is ignored, so a EUR to JPY query gets
            // the USD to JPY rate of 91.29; an unsupported target returns null.
            return getExchangeRate(conversionQuery.getCurrency());
        }
    }

    @Override
    public CurrencyConversion getCurrencyConversion(ConversionQuery conversionQuery) {
        CurrencyUnit currencyUnit = conversionQuery.getCurrency();
        return new CurrencyConversionMock(currencyUnit);
    }

    /**
     * Instantiates a new Exchange rate provider mock.
     */
    public ExchangeRateProviderMock() {
        super(CONTEXT);
    }

    private ExchangeRate reverse(ExchangeRate rate) {
        if (Objects.isNull(rate)) {
            throw new IllegalArgumentException("Rate null is not reversible.");
        }
        // Starts from a copy of the given rate, then swaps base and term and replaces the factor
        // by one divided by it at DECIMAL64 precision.
        return new ExchangeRateBuilder(rate).setRate(rate).setBase(rate.getCurrency())
                .setTerm(rate.getBaseCurrency())
                .setFactor(divide(DefaultNumberValue.ONE, rate.getFactor(), MathContext.DECIMAL64)).build();
    }

    private ExchangeRate getExchangeRate(CurrencyUnit target) {
        if (ConversionConstants.DOLLAR.equals(target)) {
            // Dollar to dollar is the identity rate with factor one.
            return new ExchangeRateBuilder("myprovider", RateType.ANY).setBase(ConversionConstants.DOLLAR)
                    .setTerm(target).setFactor(DefaultNumberValue.ONE).build();
        } else if (ConversionConstants.EURO.equals(target)) {
            return new ExchangeRateBuilder("myprovider", RateType.ANY).setBase(ConversionConstants.DOLLAR)
                    .setTerm(ConversionConstants.EURO).setFactor(new DefaultNumberValue(0.74d)).build();
        } else if (ConversionConstants.JAPANESE_YEN.equals(target)) {
            return new ExchangeRateBuilder("myprovider", RateType.ANY).setBase(ConversionConstants.DOLLAR)
                    .setTerm(ConversionConstants.JAPANESE_YEN).setFactor(new DefaultNumberValue(91.29d)).build();
        } else if (ConversionConstants.BRITISH_POUND.equals(target)) {
            return new ExchangeRateBuilder("myprovider", RateType.ANY).setBase(ConversionConstants.DOLLAR)
                    .setTerm(ConversionConstants.BRITISH_POUND).setFactor(new DefaultNumberValue(0.63d)).build();
        } else if (ConversionConstants.RUSSIAN_RUBLE.equals(target)) {
            return new ExchangeRateBuilder("myprovider", RateType.ANY).setBase(ConversionConstants.DOLLAR)
                    .setTerm(ConversionConstants.RUSSIAN_RUBLE).setFactor(new DefaultNumberValue(8.75d)).build();
        }
        return null;
    }
}
