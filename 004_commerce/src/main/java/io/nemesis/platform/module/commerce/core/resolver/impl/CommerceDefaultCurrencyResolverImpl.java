/*
 * Picks the default currency code: the current site's default currency when both a site and its
 * currency are set, otherwise the platform-wide default from NemesisPlatformProperties.
 */
package io.nemesis.platform.module.commerce.core.resolver.impl;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.resolver.DefaultCurrencyResolver;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;

import org.springframework.beans.factory.annotation.Autowired;

public class CommerceDefaultCurrencyResolverImpl implements DefaultCurrencyResolver {


    public static final String NAME = "commerceDefaultCurrencyResolver";


    @Resource(name = "siteService")
    private SiteService<CommerceSiteEntityDefinition> siteService;

    @Autowired
    private NemesisPlatformProperties nemesisPlatformProperties;

    @Override
    public String resolve() {
        final CommerceSiteEntityDefinition currentSite = siteService.getCurrentSite();
        // A missing site and a site without a default currency both fall through to the platform
        // property.
        if (currentSite != null) {
            final CurrencyUnit defaultCurrency = siteService.getCurrentSite().getDefaultCurrency();
            if (defaultCurrency != null) {
                // getCurrencyCode gives the ISO 4217 code, such as EUR.
                return defaultCurrency.getCurrencyCode();
            }
        }
        return nemesisPlatformProperties.getDefaultCurrency();
    }
}
