/*
 * Spring Data JPA repository for product references with Long ids that combines the activatable
 * and plain base repositories for the same entity and id type. It is exported over REST with
 * collection rel, item rel and path all set to "product_reference".
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(ProductReferenceRepository.NAME)
@RepositoryRestResource(collectionResourceRel = "product_reference", itemResourceRel = "product_reference", path = "product_reference")
public interface ProductReferenceRepository
		extends AbstractActivatableRepository<ProductReferenceEntityDefinition, Long>,
		AbstractRepository<ProductReferenceEntityDefinition, Long> {
	String NAME = "productReferenceRepository";
}
