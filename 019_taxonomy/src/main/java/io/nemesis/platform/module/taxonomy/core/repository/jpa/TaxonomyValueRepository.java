/*
 * Spring Data repository for taxonomy values; its bean name must stay taxonomyValueRepository
 * because TaxonomyServiceImpl resolves REFERENCE values through the SpEL bean reference
 * @taxonomyValueRepository.
 */
package io.nemesis.platform.module.taxonomy.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyValueEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(TaxonomyValueRepository.NAME)
@RepositoryRestResource(itemResourceRel = "taxonomy_value", path = "taxonomy_value", collectionResourceRel = "taxonomy_value")
public interface TaxonomyValueRepository extends AbstractRepository<TaxonomyValueEntityDefinition, Long> {
	/**
	 * Changing this value breaks that SpEL lookup.
	 */
	String NAME = "taxonomyValueRepository";
}
