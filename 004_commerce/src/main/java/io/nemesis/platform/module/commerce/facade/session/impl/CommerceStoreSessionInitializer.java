/*
 * Prepares a new store session by dropping any existing session cart and then choosing the
 * starting currency. The store's default currency wins. Without one, the first currency supported
 * for the site held in the session attribute currentSite is used, and if there is none, no
 * currency is set. The chosen currency is applied through the same set-then-recalculate steps the
 * session facade uses.
 */
package io.nemesis.platform.module.commerce.facade.session.impl;

import io.nemesis.platform.facade.session.StoreSessionFacade;
import io.nemesis.platform.facade.session.StoreSessionInitializer;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.facade.i18n.CommerceI18NFacade;

import java.util.Collection;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;
import javax.money.Monetary;
import javax.servlet.http.HttpServletRequest;

import org.springframework.session.Session;

/**
 * Commerce specific aspects of initializing the session, see
 * {@link StoreSessionInitializer} for details.
 */
public class CommerceStoreSessionInitializer implements StoreSessionInitializer {

    public static final String NAME = "commerceStoreSessionInitializer";

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;

    @Resource(name = "storeSessionFacade")
    private StoreSessionFacade sessionFacade;

    @Resource(name = "commerceI18nFacade")
    private CommerceI18NFacade commerceI18NFacade;

    @Override
    public void initializeSession(final Session session, final HttpServletRequest request) {
        // The cart is removed before the currency is chosen, so the new session does not keep a
        // cart priced under earlier settings.
        getCartService().removeSessionCart();
        final CurrencyUnit defaultCurrency = getCommerceI18NService().getDefaultCurrency();
        if(defaultCurrency != null) {
            setCurrentCurrency(defaultCurrency.getCurrencyCode());
        } else {
            // The currentSite attribute is cast to String, so a value of any other type there
            // fails with ClassCastException.
            final Collection<CurrencyUnit> storeCurrencies = commerceI18NFacade.getSupportedCurrenciesForSite((String) sessionFacade.getAttribute("currentSite"));
            if(storeCurrencies != null && !storeCurrencies.isEmpty()) {
                // Takes the first currency in the collection's iteration order. For example, with
                // no default and supported currencies [EUR, USD], the session starts in EUR.
                setCurrentCurrency(storeCurrencies.iterator().next().getCurrencyCode());
            }
        }
    }

    /**
     * Protected, so a subclass may override it. An unknown code makes Monetary.getCurrency throw
     * before the session currency changes.
     */
    protected void setCurrentCurrency(final String code) {
        getCommerceI18NService().setCurrentCurrency(Monetary.getCurrency(code));
        //Recalculate the session cart if current currency is changed
        if(getCartService().hasSessionCart()) {
            // The cart's currency is switched before the cart is fetched and recalculated, so its
            // totals are recomputed in the new currency.
            getCartService().changeSessionCartCurrency(Monetary.getCurrency(code));
            CartEntityDefinition cart = getCartService().getSessionCart();
            getCartService().recalculateCart(cart);
        }
    }

    public CartService getCartService() {
        return cartService;
    }

    public CommerceI18NService getCommerceI18NService() {
        return commerceI18NService;
    }

    public CommerceI18NFacade getCommerceI18NFacade() {
        return commerceI18NFacade;
    }

    public StoreSessionFacade getSessionFacade() {
        return sessionFacade;
    }
}
