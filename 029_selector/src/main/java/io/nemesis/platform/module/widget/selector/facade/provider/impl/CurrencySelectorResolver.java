/*
 * Supplies currency options for the selector from the commerce i18n facade. Both code and display
 * name are the currency code, so an option maps "EUR" to "EUR".
 */
package io.nemesis.platform.module.widget.selector.facade.provider.impl;

import io.nemesis.platform.facade.session.StoreSessionFacade;
import io.nemesis.platform.module.commerce.facade.i18n.CommerceI18NFacade;
import io.nemesis.platform.module.widget.selector.facade.provider.SelectorResolver;

import java.util.List;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class CurrencySelectorResolver implements SelectorResolver<CurrencyUnit> {

  public static final String NAME = "currencySelectorResolver";

  @Autowired
  @Qualifier("commerceI18nFacade")
  private CommerceI18NFacade i18NFacade;

  @Resource(name = "storeSessionFacade")
  private StoreSessionFacade sessionFacade;

  @Override
  public String resolveCode(final CurrencyUnit currency) {
    return currency.getCurrencyCode();
  }

  @Override
  public String resolveName(final CurrencyUnit currency) {
    return currency.getCurrencyCode();
  }

  @Override
  public List<CurrencyUnit> resolveAll(final String entityName) {
    // Ignores the entity name; the list depends on the "currentSite" session attribute. That
    // attribute must hold a String, or the cast throws ClassCastException.
    return i18NFacade.getSupportedCurrenciesForSite((String) sessionFacade.getAttribute("currentSite"));
  }

  @Override
  public CurrencyUnit resolveCurrent(final String entityName, final String sessionAttribute) {
    // Both arguments are ignored; the facade alone decides the current currency.
    return i18NFacade.getCurrentCurrency();
  }
}
