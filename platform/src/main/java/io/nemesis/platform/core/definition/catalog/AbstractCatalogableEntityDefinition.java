package io.nemesis.platform.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * An entity that belongs to one version of a catalog.
 */
public interface AbstractCatalogableEntityDefinition extends AbstractEntityDefinition {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "catalog_version_id")
    CatalogVersionEntityDefinition getCatalogVersion();

    void setCatalogVersion(CatalogVersionEntityDefinition catalogVersion);
}
