/*
 * Adds shop behaviour to the inherited user facade and exposes it as POST endpoints under
 * /commerce/user. After a successful login, it hands any session cart to the logged-in customer
 * and picks the session currency from the customer's preference or the store default. It then
 * recalculates the cart. The store session facade holds the chosen currency, and
 * syncSessionCurrency writes the current currency back onto the user entity.
 */
package io.nemesis.platform.module.commerce.facade.user.impl;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.user.impl.UserFacadeImpl;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceUserEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.facade.i18n.CommerceI18NFacade;
import io.nemesis.platform.module.commerce.facade.session.CommerceStoreSessionFacade;
import io.nemesis.platform.module.commerce.facade.user.CommerceUserFacade;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import java.util.Collection;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/commerce/user")
public class CommerceUserFacadeImpl extends UserFacadeImpl implements CommerceUserFacade {

    @Resource(name = "cartService")
    private CartService cartService;

    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;

    @Resource(name = "commerceI18nFacade")
    private CommerceI18NFacade commerceI18NFacade;

    @Resource(name = "userService")
    private UserService<CommerceCustomerEntityDefinition> commerceUserService;

    @Resource(name = "storeSessionFacade")
    private CommerceStoreSessionFacade storeSessionFacade;

    @Override
    @Transactional
    @PostMapping(value = "/syncSessionCurrency")
    public void syncSessionCurrency() {
        // The cast requires the current user to be a CommerceUserEntityDefinition; any other user
        // type throws ClassCastException.
        CommerceUserEntityDefinition user = (CommerceUserEntityDefinition) this.getUserService().getCurrentUser();
        // Copies whatever commerceI18NService reports as the current currency onto the user, and
        // the next line persists it within this transaction.
        user.setSessionCurrency(commerceI18NService.getCurrentCurrency());
        this.getEntityService().persist(user);
    }

    @Override
    @Transactional
    @PostMapping(value = "/loginSuccess")
    public void loginSuccess() {
        // The inherited login handling runs first, before any cart or currency work.
        super.loginSuccess();
        final CustomerDetailsDtoDefinition userDetails = this.getCurrentUser(CustomerDetailsDtoDefinition.class);
        if (userDetails == null) {
            return; // a user who is not in the database (LDAP): no customer to keep the cart and currency
        }
        // Without a session cart there is nothing to transfer, so the step is skipped.
        if(this.getCartService().hasSessionCart()) {
            this.getCartService().transferCurrentCart((CustomerEntityDefinition) this.getUserService().getCurrentUser());
        }
        // The preferred currency comes from the customer's details, and the fallback comes from
        // the store session. A false result means the default was applied, so syncSessionCurrency
        // stores it on the user.
        if(!this.updateSessionCurrency(userDetails.getCurrency(),  this.getStoreSessionFacade().getDefaultCurrency())) {
            syncSessionCurrency();
        }
        // The cart is recalculated only after the session currency has been set.
        if(this.getCartService().hasSessionCart()) {
            this.getCartService().calculateCart(this.getCartService().getSessionCart());
        }
    }

    @Override
    @PostMapping(value = "/updateSessionCurrency")
    public boolean updateSessionCurrency(@RequestParam(value = "preferredCurrency", required = false)final CurrencyUnit preferredCurrency, @RequestParam("defaultCurrency")final CurrencyUnit defaultCurrency) {
        // A null preference goes straight to the default.
        if(preferredCurrency != null) {
            // The supported currencies depend on the site held in the session under the attribute
            // "currentSite".
            final Collection<CurrencyUnit> currencies = this.getCommerceI18NFacade().getSupportedCurrenciesForSite((String) storeSessionFacade.getAttribute("currentSite"));
            // A null list counts as no support. For example, with EUR preferred and the site
            // supporting USD and EUR, EUR is set and true is returned. With GBP preferred, the
            // default is set and false is returned.
            if (currencies != null && currencies.stream().anyMatch(c -> c.equals(preferredCurrency))) {
                this.getStoreSessionFacade().setCurrentCurrency(preferredCurrency.getCurrencyCode());
                return true;
            }
        }
        this.getStoreSessionFacade().setCurrentCurrency(defaultCurrency.getCurrencyCode());
        return false;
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

    public UserService<CommerceCustomerEntityDefinition> getCommerceUserService() { return commerceUserService; }

    public CommerceStoreSessionFacade getStoreSessionFacade() {
        return storeSessionFacade;
    }

}
