/*
 * Test CurrencyConversion that converts amounts into one fixed target currency using hard-coded
 * factors. The constructor picks a conversion strategy from the target, and apply hands each
 * amount to it. The strategies convert only between dollar, euro and yen, return the amount
 * unchanged when it is already in the target currency, and return null for any other source.
 * Context, exchange rate and provider are not modelled and come back null.
 */
package io.nemesis.platform.module.commerce.core.mock.currency;

import java.util.Objects;

import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;
import javax.money.convert.ConversionContext;
import javax.money.convert.CurrencyConversion;
import javax.money.convert.ExchangeRate;
import javax.money.convert.ExchangeRateProvider;

import org.javamoney.moneta.Money;

/**
 * The type Currency conversion mock.
 */
class CurrencyConversionMock implements CurrencyConversion {
    private CurrencyUnit currency;

    /**
     * Set only for dollar, euro or yen targets; for any other target it stays null.
     */
    private Conversation conversation;

    /**
     * Instantiates a new Currency conversion mock.
     *
     * @param currency the currency
     */
    CurrencyConversionMock(CurrencyUnit currency) {
        this.currency = currency;
        if (ConversionConstants.DOLLAR.equals(currency)) {
            conversation = new DollarConversation();
        } else if (ConversionConstants.EURO.equals(currency)) {
            conversation = new EuroConversation();
        } else if (ConversionConstants.JAPANESE_YEN.equals(currency)) {
            conversation = new JapaneseYenConversation();
        }
    }

    @Override
    public MonetaryAmount apply(MonetaryAmount monetaryAmount) {
        // Delegates entirely to the chosen strategy; no rounding is applied here.
        return conversation.convert(monetaryAmount);
    }

    @Override
    public CurrencyUnit getCurrency() {
        return currency;
    }

    @Override
    public ConversionContext getContext() {
        return null;
    }

    @Override
    public ExchangeRate getExchangeRate(MonetaryAmount sourceAmount) {
        return null;
    }

    @Override
    public ExchangeRateProvider getExchangeRateProvider() {
        return null;
    }

    private class DollarConversation implements Conversation {

        private CurrencyUnit currency = ConversionConstants.DOLLAR;

        @Override
        public MonetaryAmount convert(MonetaryAmount monetaryAmount) {
            // requireNonNull makes a null amount fail with NullPointerException before its
            // currency is read.
            CurrencyUnit currencyUnit = Objects.requireNonNull(monetaryAmount).getCurrency();
            if (currencyUnit.equals(currency)) {
                return monetaryAmount;
            } else if (ConversionConstants.JAPANESE_YEN.equals(currencyUnit)) {
                // Arithmetic goes through double, so results can carry binary rounding: 242 JPY
                // gives 242 / 2.42 = 100 USD.
                double val = monetaryAmount.getNumber().doubleValue() / 2.42;
                return Money.of(val, this.currency);
            } else if (ConversionConstants.EURO.equals(currencyUnit)) {
                // Euro divides by 0.79: 79 EUR gives 100 USD, and 100 EUR gives about 126.58 USD.
                double val = monetaryAmount.getNumber().doubleValue() / 0.79;
                return Money.of(val, this.currency);
            }
            // Any other source currency, such as pounds, gives null.
            return null;
        }
    }

    private class EuroConversation implements Conversation {

        private CurrencyUnit currency = ConversionConstants.EURO;

        @Override
        public MonetaryAmount convert(MonetaryAmount monetaryAmount) {
            CurrencyUnit currencyUnit = Objects.requireNonNull(monetaryAmount).getCurrency();
            if (currencyUnit.equals(currency)) {
                return monetaryAmount;
            } else if (ConversionConstants.JAPANESE_YEN.equals(currencyUnit)) {
                double val = monetaryAmount.getNumber().doubleValue() / 2.42;
                return Money.of(val, this.currency);
            } else if (ConversionConstants.DOLLAR.equals(currencyUnit)) {
                // Dollar to euro divides by 1.79: 179 USD gives 100 EUR.
                double val = monetaryAmount.getNumber().doubleValue() / 1.79;
                return Money.of(val, this.currency);
            }
            return null;
        }
    }

    private class JapaneseYenConversation implements Conversation {

        private CurrencyUnit currency = ConversionConstants.JAPANESE_YEN;

        @Override
        public MonetaryAmount convert(MonetaryAmount monetaryAmount) {
            CurrencyUnit currencyUnit = Objects.requireNonNull(monetaryAmount).getCurrency();
            if (currencyUnit.equals(currency)) {
                return monetaryAmount;
            } else if (ConversionConstants.DOLLAR.equals(currencyUnit)) {
                // The yen strategy multiplies instead: 10 USD gives 24.2 JPY, and 100 EUR gives
                // 179 JPY.
                double val = monetaryAmount.getNumber().doubleValue() * 2.42;
                return Money.of(val, this.currency);
            } else if (ConversionConstants.EURO.equals(currencyUnit)) {
                double val = monetaryAmount.getNumber().doubleValue() * 1.79;
                return Money.of(val, this.currency);
            }
            return null;
        }
    }

    /**
     * Single-method strategy that each inner class implements for one target currency.
     */
    private interface Conversation {
        MonetaryAmount convert(MonetaryAmount monetaryAmount);
    }
}
