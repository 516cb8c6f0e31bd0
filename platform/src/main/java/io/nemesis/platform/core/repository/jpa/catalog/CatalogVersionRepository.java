/*
 * Looks up catalog versions by their own code together with their catalog, given either as the
 * catalog's code or as the catalog entity.
 */
package io.nemesis.platform.core.repository.jpa.catalog;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * Spring Data REST exports it under catalog_version, which also serves as the link relation for
 * both items and collections.
 */
@Repository(CatalogVersionRepository.NAME)
@RepositoryRestResource(itemResourceRel = "catalog_version", path = "catalog_version", collectionResourceRel = "catalog_version")
public interface CatalogVersionRepository extends AbstractRepository<CatalogVersionEntityDefinition, Long> {

    String NAME = "catalogVersionRepository";

    /**
     * Derived query that follows the catalog association to its code, with arguments in name
     * order; null when none matches, an exception when several do.
     */
    CatalogVersionEntityDefinition findByCodeEqualsAndCatalogCodeEquals(String code, String catalogCode);

    /**
     * Matches the catalog association against the entity itself rather than its code; null when
     * that catalog has no such version.
     */
    CatalogVersionEntityDefinition findByCodeEqualsAndCatalogEquals(String code, CatalogEntityDefinition catalog);
}
