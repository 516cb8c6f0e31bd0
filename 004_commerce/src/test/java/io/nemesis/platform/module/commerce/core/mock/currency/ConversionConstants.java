package io.nemesis.platform.module.commerce.core.mock.currency;

import javax.money.CurrencyUnit;
import javax.money.Monetary;

/**
 * The type Conversion constants.
 */
class ConversionConstants {

    /**
     * The constant EURO.
     */
    static final CurrencyUnit EURO = Monetary.getCurrency("EUR");

    /**
     * The constant DOLLAR.
     */
    static final CurrencyUnit DOLLAR = Monetary.getCurrency("USD");

    /**
     * The constant JAPANESE_YEN.
     */
    static final CurrencyUnit JAPANESE_YEN = Monetary.getCurrency("JPY");

    /**
     * The constant BRITISH_POUND.
     */
    static final CurrencyUnit BRITISH_POUND = Monetary.getCurrency("GBP");

    /**
     * The constant RUSSIAN_RUBLE.
     */
    static final CurrencyUnit RUSSIAN_RUBLE = Monetary.getCurrency("RUB");
}
