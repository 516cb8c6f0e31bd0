/*
 * Adds currency data to each view model after a handler runs. It adds the currencies supported by
 * the session's current site and, when one is set, the session's current currency. Both values are
 * read from the store session and i18n facades, so a view can render a currency choice without its
 * controller supplying them.
 */
package io.nemesis.platform.module.commerce.storefront.interceptor;

import io.nemesis.platform.module.commerce.facade.i18n.CommerceI18NFacade;
import io.nemesis.platform.module.commerce.facade.session.CommerceStoreSessionFacade;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class CurrencyInterceptor extends HandlerInterceptorAdapter {

    public static final String NAME = "currencyInterceptor";

    @Resource(name = "storeSessionFacade")
    private CommerceStoreSessionFacade storeSessionFacade;

    @Resource(name = "commerceI18nFacade")
    private CommerceI18NFacade commerceI18NFacade;

    @Override
    public void postHandle(final HttpServletRequest request, final HttpServletResponse response, final Object handler, final ModelAndView modelAndView) throws Exception {
        // A null ModelAndView, as with handlers that write the response themselves, gets nothing
        // added.
        if (modelAndView != null) {
            modelAndView.addObject("currencies", this.commerceI18NFacade.getSupportedCurrenciesForSite((String) this.storeSessionFacade.getAttribute("currentSite")));
            final CurrencyUnit currentCurrency = this.storeSessionFacade.getCurrentCurrency();
            // Views can therefore find currentCurrency absent while currencies is present.
            if (currentCurrency != null) {
                modelAndView.addObject("currentCurrency", currentCurrency);
            }
        }

        // Delegates to the parent only after the model has been filled.
        super.postHandle(request, response, handler, modelAndView);
    }

    public CommerceStoreSessionFacade getStoreSessionFacade() {
        return storeSessionFacade;
    }

    public CommerceI18NFacade getCommerceI18NFacade() {
        return commerceI18NFacade;
    }

}
