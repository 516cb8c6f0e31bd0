/*
 * Spring Data repository for tax entities keyed by Long, published by Spring Data REST at path
 * tax, inheriting its operations from AbstractCatalogableRepository rather than
 * AbstractRepository.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.price;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(TaxRepository.NAME)
@RepositoryRestResource(itemResourceRel = "tax", path = "tax")
public interface TaxRepository extends AbstractCatalogableRepository<TaxEntityDefinition, Long> {

    public static final String NAME = "taxRepository";

}
