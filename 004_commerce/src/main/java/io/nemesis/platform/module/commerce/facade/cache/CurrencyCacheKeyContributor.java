/*
 * Adds the current currency's code to a cache key being built, so cached entries differ per
 * currency.
 */
package io.nemesis.platform.module.commerce.facade.cache;

import io.nemesis.platform.core.cache.CustomCacheKeyContributor;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;

import java.io.Serializable;
import java.util.List;

import javax.money.CurrencyUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CurrencyCacheKeyContributor implements CustomCacheKeyContributor {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    public static final String NAME = "currencyCacheKeyContributor";

    private final CommerceI18NService commerceI18NService;

    public CurrencyCacheKeyContributor(final CommerceI18NService commerceI18NService) {
        this.commerceI18NService = commerceI18NService;
    }

    @Override
    public boolean contribute(final List<Serializable> serializables) {
        CurrencyUnit currency = commerceI18NService.getCurrentCurrency();
        if (LOG.isDebugEnabled()) {
            LOG.debug("Resolved currency: {}", currency);
        }
        // The currency code string is added, not the CurrencyUnit, so the key holds only
        // Serializable values; a null current currency fails here with a NullPointerException.
        serializables.add(currency.getCurrencyCode());

        // Reports true on every call once the code is added.
        return true;
    }

    public CommerceI18NService getCommerceI18NService() {
        return commerceI18NService;
    }
}
