package io.nemesis.platform.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * One version of a catalog; its code is the version's name, such as Staged or Online.
 */
@IdDiscriminator(13)
@Entity(name = CatalogVersionEntityDefinition.NAME)
public interface CatalogVersionEntityDefinition extends AbstractEntityDefinition {

    String NAME = "catalog_version";

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "catalog_id")
    CatalogEntityDefinition getCatalog();

    void setCatalog(CatalogEntityDefinition catalog);
}
