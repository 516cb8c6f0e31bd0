/*
 * JPA entity definition for keyword search destinations, registered under the entity name
 * search_keyword_destination with its own id discriminator. It declares no columns of its own.
 */
package io.nemesis.platform.module.search.core.definition.keyword;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * Where a search for a keyword leads.
 */
@IdDiscriminator(61)
@Entity(name = SearchKeywordDestinationEntityDefinition.NAME)
public interface SearchKeywordDestinationEntityDefinition extends AbstractEntityDefinition {

    String NAME = "search_keyword_destination";
}
