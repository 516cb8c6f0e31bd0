/*
 * Builds the money formats used when JSON amounts are written or read. Each format uses the
 * platform's configured money pattern and shows the currency as its symbol. The locale is the
 * current one from the I18N service; the locale passed in is used only when no current locale is
 * set.
 */
package io.nemesis.platform.core.factory;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.service.i18n.I18NService;

import java.util.Locale;

import javax.money.format.AmountFormatQueryBuilder;
import javax.money.format.MonetaryAmountFormat;
import javax.money.format.MonetaryFormats;

import org.javamoney.moneta.format.AmountFormatParams;
import org.javamoney.moneta.format.CurrencyStyle;
import org.zalando.jackson.datatype.money.MonetaryAmountFormatFactory;

/**
 * Formats amounts of money with the platform's money pattern, in the current locale, with the
 * currency's symbol.
 */
public class MonetaryAmountFormatFactoryImpl implements MonetaryAmountFormatFactory {

    private final NemesisPlatformProperties nemesisPlatformProperties;

    private final I18NService i18NService;

    public MonetaryAmountFormatFactoryImpl(NemesisPlatformProperties nemesisPlatformProperties, I18NService i18NService) {
        this.nemesisPlatformProperties = nemesisPlatformProperties;
        this.i18NService = i18NService;
    }

    @Override
    public MonetaryAmountFormat create(Locale locale) {
        // A current locale wins over the requested one, so amounts follow the current locale; for
        // example, a current German locale and a requested English one give a German format.
        Locale current = i18NService.getCurrentLocale();
        return format(current != null ? current : locale, nemesisPlatformProperties.getMoneyFormat());
    }

    /**
     * @return the format of {@code pattern} in {@code locale}
     */
    public MonetaryAmountFormat format(Locale locale, String pattern) {
        // Each call runs a fresh lookup through MonetaryFormats for the given pattern and the
        // symbol currency style; nothing is cached here.
        return MonetaryFormats.getAmountFormat(AmountFormatQueryBuilder.of(locale)
                .set(AmountFormatParams.PATTERN, pattern).set(CurrencyStyle.SYMBOL).build());
    }

    public NemesisPlatformProperties getNemesisPlatformProperties() {
        return nemesisPlatformProperties;
    }

    public I18NService getI18NService() {
        return i18NService;
    }
}
