/*
 * Mixes a session currency into the user entity, stored in the currency column and converted
 * between CurrencyUnit and its stored form by the Jadira Moneta user type.
 */
package io.nemesis.platform.module.commerce.core.definition.user;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;

import javax.money.CurrencyUnit;
import javax.persistence.Column;

import org.hibernate.annotations.Type;

@MixIn(UserEntityDefinition.class)
public interface CommerceUserEntityDefinition extends UserEntityDefinition {

    String NAME = "commerce_user";

    @Column(name = "currency")
    @Type(type = "org.jadira.usertype.moneyandcurrency.moneta.PersistentCurrencyUnit")
    CurrencyUnit getSessionCurrency();

    void setSessionCurrency(CurrencyUnit sessionCurrency);
}
