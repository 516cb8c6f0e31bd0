package io.nemesis.platform.core.definition.catalog;

import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * A catalog of products, categories or pages, kept in versions (such as Staged and Online).
 */
@IdDiscriminator(12)
@Entity(name = CatalogEntityDefinition.NAME)
public interface CatalogEntityDefinition extends AbstractNameableEntityDefinition {

    String NAME = "catalog";
}
