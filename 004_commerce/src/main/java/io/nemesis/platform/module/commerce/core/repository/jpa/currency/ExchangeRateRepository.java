/*
 * Spring Data JPA repository for exchange rates, registered under NAME and exported over Spring
 * Data REST at exchange_rate, with two derived lookups that each return one rate.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.currency;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.currency.ExchangeRateEntityDefinition;

import javax.money.CurrencyUnit;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(ExchangeRateRepository.NAME)
@RepositoryRestResource(itemResourceRel = "exchange_rate", path = "exchange_rate")
public interface ExchangeRateRepository extends AbstractRepository<ExchangeRateEntityDefinition, Long> {

    public static final String NAME = "exchangeRateRepository";

    /**
     * Derived query for the rate whose base flag is true; it returns null when none is found, and
     * Spring Data throws when several match.
     */
    ExchangeRateEntityDefinition findByBaseIsTrue();

    /**
     * Matches on the currency attribute; the same single-result rule applies.
     */
    ExchangeRateEntityDefinition findByCurrency(CurrencyUnit currency);
}
