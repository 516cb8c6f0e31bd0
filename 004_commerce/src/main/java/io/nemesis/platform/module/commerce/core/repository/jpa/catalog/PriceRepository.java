/*
 * Spring Data repository for price entities with Long ids, built on AbstractCatalogableRepository
 * rather than AbstractRepository and exported over REST at path "price".
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PriceRepository.NAME)
@RepositoryRestResource(itemResourceRel = "price", path = "price")
public interface PriceRepository extends AbstractCatalogableRepository<PriceEntityDefinition, Long> {
	String NAME = "priceRepository";
}
