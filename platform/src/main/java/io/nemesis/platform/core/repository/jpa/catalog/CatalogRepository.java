/*
 * Declares the catalog repository, with only the inherited AbstractRepository methods, such as
 * findByCode, and a Spring Data REST export at the path catalog.
 */
package io.nemesis.platform.core.repository.jpa.catalog;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The bean takes its name from NAME, so injections by that name find this repository.
 */
@Repository(CatalogRepository.NAME)
@RepositoryRestResource(itemResourceRel = "catalog", path = "catalog", collectionResourceRel = "catalog")
public interface CatalogRepository extends AbstractRepository<CatalogEntityDefinition, Long> {

    String NAME = "catalogRepository";
}
