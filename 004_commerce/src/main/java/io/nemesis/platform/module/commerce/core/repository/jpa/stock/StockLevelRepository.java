/*
 * Spring Data repository for stock level entities keyed by Long, published by Spring Data REST at
 * path stock_level, inheriting its operations from AbstractCatalogableRepository rather than
 * AbstractRepository.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.stock;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(StockLevelRepository.NAME)
@RepositoryRestResource(itemResourceRel = "stock_level", path = "stock_level")
public interface StockLevelRepository extends AbstractCatalogableRepository<StockLevelEntityDefinition, Long> {

    public static final String NAME = "stockLevelRepository";

}
