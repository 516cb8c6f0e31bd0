/*
 * Adds currency handling to the store session facade and exposes it over REST under
 * /commerce/session. Reading and writing the current currency are delegated to
 * CommerceI18NService. Writing also moves an existing session cart to the new currency and
 * recalculates it, so cart prices follow the chosen currency. Collaborators are injected by bean
 * name and reached through public getters, and the methods call the getters rather than the
 * fields.
 */
package io.nemesis.platform.module.commerce.facade.session.impl;

import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.session.StoreSessionFacade;
import io.nemesis.platform.facade.session.impl.StoreSessionFacadeImpl;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.facade.i18n.CommerceI18NFacade;
import io.nemesis.platform.module.commerce.facade.session.CommerceStoreSessionFacade;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;
import javax.money.Monetary;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Commerce specific enhancements of the session facade.
 */
@FacadeRestResource(value="/commerce/session")
public class CommerceStoreSessionFacadeImpl extends StoreSessionFacadeImpl implements CommerceStoreSessionFacade {

    public static final String NAME = "defaultCommerceStoreSessionFacade";

    @Resource(name = "cartService")
	private CartService cartService;

    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;

    @Resource(name = "storeSessionFacade")
    private StoreSessionFacade sessionFacade;

    @Resource(name = "commerceI18nFacade")
    private CommerceI18NFacade commerceI18NFacade;

    @Override
    @Transactional(readOnly = true)
    @GetMapping("/currency/current")
    public CurrencyUnit getCurrentCurrency() {
        // An IllegalStateException from the service becomes null, matching the @CheckForNull
        // contract on the interface. Callers must therefore handle a missing currency instead of
        // catching an error.
        try {
            return getCommerceI18NService().getCurrentCurrency();
        } catch (IllegalStateException ilex) {
            return null;
        }
    }

    @Override
    @Transactional
    @PostMapping("/currency/current")
    public void setCurrentCurrency(@RequestParam final String code) {
        // Monetary.getCurrency throws for an unknown code before anything is changed, so an
        // invalid code leaves both the session and the cart untouched. For example, the code "EUR"
        // sets the session currency first, then the cart.
        getCommerceI18NService().setCurrentCurrency(Monetary.getCurrency(code));
        //Recalculate the session cart if current currency is changed
        if(getCartService().hasSessionCart()) {
            // The cart's currency is switched first, and only then is the cart fetched and
            // recalculated. That order means totals are recomputed in the new currency instead of
            // staying in the old one.
            getCartService().changeSessionCartCurrency(Monetary.getCurrency(code));
            CartEntityDefinition cart = getCartService().getSessionCart();
            getCartService().recalculateCart(cart);
        }
    }

    @Override
    @Transactional
    public CurrencyUnit getDefaultCurrency() {
        // No exception handling here, unlike getCurrentCurrency, so any failure from the service
        // reaches the caller.
        return getCommerceI18NService().getDefaultCurrency();
    }

    public CartService getCartService() {
        return cartService;
    }

    public CommerceI18NService getCommerceI18NService() {
        return commerceI18NService;
    }

    public StoreSessionFacade getSessionFacade() {
        return sessionFacade;
    }

    public CommerceI18NFacade getCommerceI18NFacade() {
        return commerceI18NFacade;
    }
}
