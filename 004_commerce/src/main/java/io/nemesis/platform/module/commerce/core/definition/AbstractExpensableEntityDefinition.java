/*
 * Contract for entities carrying a monetary amount, stored in the single amount column through the
 * named Hibernate user type.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.money.MonetaryAmount;
import javax.persistence.Column;

import org.hibernate.annotations.Type;

public interface AbstractExpensableEntityDefinition extends AbstractEntityDefinition{

    String NAME = "abstract_expensable_entity";

    @Column(name = "amount")
    @Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
    MonetaryAmount getAmount();

    void setAmount(MonetaryAmount amount);
}
