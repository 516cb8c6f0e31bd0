/*
 * Answers catalog version lookups by delegating to CatalogVersionRepository.
 */
package io.nemesis.platform.core.service.catalog.impl;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.catalog.CatalogVersionService;

import javax.annotation.Resource;

/**
 * Catalog versions from their repository.
 */
public class CatalogVersionServiceImpl implements CatalogVersionService {

    @Resource(name = CatalogVersionRepository.NAME)
    private CatalogVersionRepository catalogVersionRepository;

    @Override
    public CatalogVersionEntityDefinition getCatalogVersion(String catalogCode, String versionCode) {
        // The repository method takes the version code first, so the two arguments are passed in
        // swapped order; null when no such version exists.
        return catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals(versionCode, catalogCode);
    }
}
