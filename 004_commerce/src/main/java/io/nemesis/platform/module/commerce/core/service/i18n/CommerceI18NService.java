package io.nemesis.platform.module.commerce.core.service.i18n;

import io.nemesis.platform.core.service.i18n.I18NService;

import javax.money.CurrencyUnit;

/**
 * Defines internationalization support
 */
public interface CommerceI18NService extends I18NService {

	/**
	 * Name under which this service is registered and looked up as a bean.
	 */
	String NAME = "commerceI18NService";

	/**
	 * Session attribute holding the ISO currency code string, not the CurrencyUnit object.
	 */
	String CURRENCY_SESSION_ATTR_KEY = "currency";

	/**
	 * Returns the current site currency. This is currency set in session or default currency from the site
	 * configuration resolved by current country code.
	 *
	 * @return current currency
	 * @see #getDefaultCurrency()
	 */
	CurrencyUnit getCurrentCurrency();

	/**
	 * Set the current currency in the session.
	 *
	 * @param currency
	 *            the currency to use for current session
	 */
	void setCurrentCurrency(CurrencyUnit currency);

	/**
	 * Returns current default currency
	 *
	 * @return default currency resolved by a country.
	 * @see #getCurrentCurrency()
	 */
	CurrencyUnit getDefaultCurrency();
}
