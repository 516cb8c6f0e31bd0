/*
 * Adds to the base I18N facade a lookup of the currencies a site supports, by site code, and the
 * currency currently in use.
 */
package io.nemesis.platform.module.commerce.facade.i18n;

import io.nemesis.platform.facade.i18n.I18NFacade;

import java.util.List;

import javax.money.CurrencyUnit;

public interface CommerceI18NFacade extends I18NFacade {

    static final String NAME = "commerceI18nFacade";

    List<CurrencyUnit> getSupportedCurrenciesForSite(final String siteCode);

    CurrencyUnit getCurrentCurrency();

}
