/*
 * Spring Data JPA repository for variant types with Long ids, exported over REST at path
 * "variant_type" with no queries of its own.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantTypeEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(VariantTypeRepository.NAME)
@RepositoryRestResource(itemResourceRel = "variant_type", path = "variant_type")
public interface VariantTypeRepository extends AbstractRepository<VariantTypeEntityDefinition, Long> {
	String NAME = "variantTypeRepository";
}
