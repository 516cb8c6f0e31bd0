package io.nemesis.platform.core.service.i18n;

import java.util.Locale;

import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

/**
 * The current visitor's locale, and amounts in other currencies.
 */
public interface I18NService {

    String NAME = "i18NService";

    Locale getCurrentLocale();

    void setCurrentLocale(Locale locale);

    Locale getDefaultLocale();

    /**
     * @return the locale to fall back to when nothing is written in {@code locale}: its language
     * alone where it names a country, else the default locale
     */
    Locale getFallbackLocale(Locale locale);

    /**
     * @return {@code amount} in {@code currency}, at the exchange rates that JSR 354 knows
     * @throws IllegalArgumentException when either is null
     */
    MonetaryAmount convert(MonetaryAmount amount, CurrencyUnit currency);
}
