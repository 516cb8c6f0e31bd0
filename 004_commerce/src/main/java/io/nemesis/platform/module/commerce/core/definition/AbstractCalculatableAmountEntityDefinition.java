/*
 * Contract for entities that hold a currency and a non-negative decimal value, mapped to the
 * currency and val columns.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.math.BigDecimal;

import javax.money.CurrencyUnit;
import javax.persistence.Column;
import javax.validation.constraints.DecimalMin;

import org.hibernate.annotations.Type;

public interface AbstractCalculatableAmountEntityDefinition extends AbstractEntityDefinition{

    String NAME = "abstract_calculatable_amount_entity";

    @Column(name = "currency")
    @Type(type= "org.jadira.usertype.moneyandcurrency.moneta.PersistentCurrencyUnit")
    CurrencyUnit getCurrency();

    void setCurrency(CurrencyUnit currency);

    @Column(name="val", precision = 9, scale = 4)
    @DecimalMin("0.0")
    BigDecimal getValue();

    void setValue(BigDecimal value);
}
