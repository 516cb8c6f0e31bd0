/*
 * Mixes a set of supported currencies into the search index configuration entity, stored in a
 * separate collection table keyed by the configuration id.
 */
package io.nemesis.platform.module.commerce.core.definition.search;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.search.core.definition.SearchIndexConfigEntityDefinition;

import java.util.Set;

import javax.money.CurrencyUnit;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;

import org.hibernate.annotations.Type;

@MixIn(SearchIndexConfigEntityDefinition.class)
public interface CommerceSearchIndexConfigEntityDefinition extends SearchIndexConfigEntityDefinition {

    String NAME = "commerce_search_facet_config";

    @Column(name = "supported_currencies")
    @ElementCollection(targetClass = CurrencyUnit.class, fetch = FetchType.EAGER)
    @CollectionTable(
        name = "search_facet_config_supported_currencies",
        joinColumns = @JoinColumn(name = "id")
    )
    @Type(type = "org.jadira.usertype.moneyandcurrency.moneta.PersistentCurrencyUnit")
    Set<CurrencyUnit> getCurrencies();

    void setCurrencies(Set<CurrencyUnit> currencies);
}
