package io.nemesis.platform.module.commerce.facade.session;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.facade.session.StoreSessionFacade;

import javax.money.CurrencyUnit;

/**
 * Facade to retrieve commerce specific aspects of the current session.
 */
public interface CommerceStoreSessionFacade extends StoreSessionFacade {

    /**
     * Bean name of the interface contract. The implementation declares its own separate NAME.
     */
    String NAME = "commerceStoreSessionFacade";

    /**
     * Retrieves the current currency in which prices are rendered.
     * Please note that the catalog works with {@link javax.money.MonetaryAmount}
     * which contain a {@link CurrencyUnit} as well.
     */
    @CheckForNull
    CurrencyUnit getCurrentCurrency();

    /**
     * Sets the current currency
     */
    void setCurrentCurrency(final String currency);

    /**
     * May return null. The session initializer falls back to the site's supported currencies in
     * that case.
     */
    CurrencyUnit getDefaultCurrency();
}
