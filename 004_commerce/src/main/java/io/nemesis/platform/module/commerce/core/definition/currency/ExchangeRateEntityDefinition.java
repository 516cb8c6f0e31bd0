/*
 * Declares the exchange-rate entity, which adds only an is_base flag to what it inherits from the
 * entity and calculatable-amount definitions.
 */
package io.nemesis.platform.module.commerce.core.definition.currency;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractCalculatableAmountEntityDefinition;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * The currency exchange rate entity.
 */
@IdDiscriminator(112)
@Entity(name = "exchange_rate")
public interface ExchangeRateEntityDefinition
        extends AbstractEntityDefinition, AbstractCalculatableAmountEntityDefinition
{

    String NAME = "exchange_rate";

    @Column(name = "is_base")
    boolean isBase();

    void setBase(boolean base);
}
