/*
 * Declares the category repository, keyed by Long ids, with the methods of
 * AbstractCatalogableRepository and a REST export at the path category.
 */
package io.nemesis.platform.core.repository.jpa.catalog;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name held in NAME.
 */
@Repository(CategoryRepository.NAME)
@RepositoryRestResource(itemResourceRel = "category", path = "category", collectionResourceRel = "category")
public interface CategoryRepository extends AbstractCatalogableRepository<CategoryEntityDefinition, Long> {

    String NAME = "categoryRepository";
}
