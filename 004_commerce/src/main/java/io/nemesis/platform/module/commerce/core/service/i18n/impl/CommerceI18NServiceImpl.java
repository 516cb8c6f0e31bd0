/*
 * Keeps the shopper's currency as an ISO code string in the session under the "currency" key and
 * turns it back into a CurrencyUnit through the JSR 354 Monetary registry. When the session holds
 * no code, the injected DefaultCurrencyResolver supplies it; locale and country handling is
 * inherited from I18NServiceImpl.
 */
package io.nemesis.platform.module.commerce.core.service.i18n.impl;

import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.repository.jpa.i18n.CountryRepository;
import io.nemesis.platform.core.resolver.DefaultCurrencyResolver;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.i18n.impl.I18NServiceImpl;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;

import javax.money.CurrencyUnit;
import javax.money.Monetary;

/**
 * {@inheritDoc}
 */
public class CommerceI18NServiceImpl extends I18NServiceImpl implements CommerceI18NService {

	private DefaultCurrencyResolver defaultCurrencyResolver;

	public CommerceI18NServiceImpl(final SessionService sessionService,
								   final CountryRepository countryRepository,
								   final SiteService siteService,
								   final DefaultCurrencyResolver defaultCurrencyResolver,
								   final ReflectionMixInModel entityMixInModel) {
		super(sessionService, countryRepository, siteService, entityMixInModel);
		this.defaultCurrencyResolver = defaultCurrencyResolver;
	}

	@Override
	public CurrencyUnit getCurrentCurrency() {
		// The default currency is resolved on every call, even when the session already has a
		// code, because Java evaluates the fallback argument first; an unknown code makes Monetary
		// throw.
		return Monetary.getCurrency(
				(String) this.getSessionService()
						.getOrLoadAttribute(CURRENCY_SESSION_ATTR_KEY, getDefaultCurrency().getCurrencyCode()),
				new String[]{});
	}

	@Override
	public void setCurrentCurrency(final CurrencyUnit currency) {
		// A null currency is ignored, so any earlier session value stays in place.
		if (currency != null) {
			this.getSessionService().setAttribute(CURRENCY_SESSION_ATTR_KEY, currency.getCurrencyCode());
		}
	}

	@Override
	public CurrencyUnit getDefaultCurrency() {
		return Monetary.getCurrency(defaultCurrencyResolver.resolve(), new String[]{});
	}
}
