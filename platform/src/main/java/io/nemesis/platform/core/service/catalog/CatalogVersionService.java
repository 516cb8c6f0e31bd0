/*
 * Looks up one catalog version from its catalog's code and its own code.
 */
package io.nemesis.platform.core.service.catalog;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;

/**
 * Catalog versions by catalog and code.
 */
public interface CatalogVersionService {

    String NAME = "catalogVersionService";

    /**
     * Catalog code comes first here.
     */
    CatalogVersionEntityDefinition getCatalogVersion(String catalogCode, String versionCode);
}
