package io.nemesis.platform.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Filter;

/**
 * An entity that belongs to one version of a catalog. While the filter {@value #CATALOG_VERSIONS_FILTER}
 * is on, queries find only those of the catalog versions that it names.
 */
@Filter(name = AbstractCatalogableEntityDefinition.CATALOG_VERSIONS_FILTER, condition = "catalog_version_id in (:catalogVersionIds)")
public interface AbstractCatalogableEntityDefinition extends AbstractEntityDefinition {

    String CATALOG_VERSIONS_FILTER = "catalogVersions";

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "catalog_version_id")
    CatalogVersionEntityDefinition getCatalogVersion();

    void setCatalogVersion(CatalogVersionEntityDefinition catalogVersion);
}
