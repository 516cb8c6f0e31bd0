/*
 * Keeps the visitor's locale as a session attribute, with a fallback default that depends on the
 * current site. It also converts money amounts with the JSR 354 exchange rate providers.
 * getCurrentLocale and getFallbackLocale both end at getDefaultLocale, either when the session
 * holds no locale or when the locale has no country.
 */
package io.nemesis.platform.core.service.i18n.impl;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.repository.jpa.i18n.CountryRepository;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.i18n.I18NService;

import java.math.BigDecimal;
import java.util.Locale;

import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;
import javax.money.convert.ExchangeRate;
import javax.money.convert.MonetaryConversions;

import org.javamoney.moneta.Money;
import org.springframework.util.Assert;

/**
 * Keeps the current locale in the session; the default locale is English, or the one locale a site
 * speaks.
 */
public class I18NServiceImpl implements I18NService {

    /**
     * The session attribute under which setCurrentLocale stores the locale.
     */
    public static final String LOCALE_SESSION_ATTRIBUTE = "java_locale";

    private final SessionService sessionService;

    private final CountryRepository countryRepository;

    private final SiteService<? extends SiteEntityDefinition> siteService;

    private final ReflectionMixInModel entityMixInModel;

    public I18NServiceImpl(SessionService sessionService, CountryRepository countryRepository,
            SiteService<? extends SiteEntityDefinition> siteService, ReflectionMixInModel entityMixInModel) {
        this.sessionService = sessionService;
        this.countryRepository = countryRepository;
        this.siteService = siteService;
        this.entityMixInModel = entityMixInModel;
    }

    @Override
    public Locale getCurrentLocale() {
        Object locale = sessionService.getAttribute(LOCALE_SESSION_ATTRIBUTE);
        // Anything that is not a Locale, including no attribute at all, gives the default locale,
        // which is not stored in the session.
        return locale instanceof Locale ? (Locale) locale : getDefaultLocale();
    }

    @Override
    public void setCurrentLocale(Locale locale) {
        sessionService.setAttribute(LOCALE_SESSION_ATTRIBUTE, locale);
    }

    @Override
    public Locale getDefaultLocale() {
        // With no site service or no current site, the default is English.
        SiteEntityDefinition site = siteService == null ? null : siteService.getCurrentSite();
        // Only a site with exactly one supported locale decides the default; a site with none or
        // several gives English.
        if (site != null && site.getSupportedLocales() != null && site.getSupportedLocales().size() == 1) {
            return site.getSupportedLocales().iterator().next();
        }
        return Locale.ENGLISH;
    }

    @Override
    public Locale getFallbackLocale(Locale locale) {
        // de_AT falls back to de, while a locale with no country, such as de, falls back to the
        // default locale. The new locale keeps the language only, so any script or variant is
        // dropped.
        if (locale != null && !locale.getCountry().isEmpty()) {
            return new Locale(locale.getLanguage());
        }
        return getDefaultLocale();
    }

    @Override
    public MonetaryAmount convert(MonetaryAmount amount, CurrencyUnit currency) {
        Assert.notNull(amount, "Parameter amount cannot be null!");
        Assert.notNull(currency, "Parameter currency cannot be null!");
        // When the currency is the same, the amount comes back unchanged with no rate lookup.
        if (amount.getCurrency().equals(currency)) {
            return amount;
        }
        // The rate comes from the default provider chain that MonetaryConversions sets up. The
        // amount is rebuilt as Money in the target currency and multiplied by the rate's factor,
        // so 10 EUR at a factor of 1.1 gives 11 USD.
        ExchangeRate rate = MonetaryConversions.getExchangeRateProvider().getExchangeRate(amount.getCurrency(), currency);
        return Money.of(amount.getNumber().numberValue(BigDecimal.class), currency).multiply(rate.getFactor());
    }

    /**
     * Accessors for the collaborators given to the constructor.
     */
    public SessionService getSessionService() {
        return sessionService;
    }

    public CountryRepository getCountryRepository() {
        return countryRepository;
    }

    public SiteService<? extends SiteEntityDefinition> getSiteService() {
        return siteService;
    }

    public ReflectionMixInModel getEntityMixInModel() {
        return entityMixInModel;
    }
}
