/*
 * Declares the commerce user operations for currency: saving the session currency on the current
 * user, and choosing the session currency from a preferred or a default one.
 */
package io.nemesis.platform.module.commerce.facade.user;

import io.nemesis.platform.facade.user.UserFacade;

import javax.money.CurrencyUnit;

public interface CommerceUserFacade extends UserFacade {

    String NAME = "commerceUserFacade";

    void syncSessionCurrency();

    boolean updateSessionCurrency(final CurrencyUnit preferredCurrency, final CurrencyUnit defaultCurrency);

}
