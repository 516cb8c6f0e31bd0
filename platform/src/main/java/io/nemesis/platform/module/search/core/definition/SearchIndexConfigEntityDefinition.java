/*
 * JPA entity definition for search index settings, registered under the entity name
 * search_index_config with its own id discriminator. It declares no columns of its own.
 */
package io.nemesis.platform.module.search.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * The settings of a search index.
 */
@IdDiscriminator(60)
@Entity(name = SearchIndexConfigEntityDefinition.NAME)
public interface SearchIndexConfigEntityDefinition extends AbstractEntityDefinition {

    String NAME = "search_index_config";
}
