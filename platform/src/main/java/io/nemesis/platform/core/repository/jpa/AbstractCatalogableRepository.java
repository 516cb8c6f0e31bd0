/*
 * Base repository interface for catalog-versioned entities. It adds queries that Spring Data
 * derives from the method names, and no repository bean is created for it directly.
 */
package io.nemesis.platform.core.repository.jpa;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;

import java.io.Serializable;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * The base of the repositories of entities that belong to a catalog version.
 */
@NoRepositoryBean
public interface AbstractCatalogableRepository<T, ID extends Serializable> extends AbstractRepository<T, ID> {

    T findByCodeEqualsAndCatalogVersionEquals(String code, CatalogVersionEntityDefinition catalogVersion);

    /**
     * Pages over all entities of one catalog version.
     */
    Page<T> findAllByCatalogVersionEquals(CatalogVersionEntityDefinition catalogVersion, Pageable pageable);
}
