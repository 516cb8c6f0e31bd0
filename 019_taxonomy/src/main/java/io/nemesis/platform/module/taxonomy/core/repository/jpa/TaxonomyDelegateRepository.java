/*
 * Spring Data repository for delegate configurations, each tying a taxonomable entity name to a
 * SpEL expression that yields further entities whose taxons count for it.
 */
package io.nemesis.platform.module.taxonomy.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyDelegateEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(TaxonomyDelegateRepository.NAME)
@RepositoryRestResource(itemResourceRel = "taxonomy_delegate", path = "taxonomy_delegate", collectionResourceRel = "taxonomy_delegate")
public interface TaxonomyDelegateRepository extends AbstractRepository<TaxonomyDelegateEntityDefinition, Long> {
	String NAME = "taxonomyDelegateRepository";

	/**
	 * Derived query called by TaxonomyServiceImpl with the subject's entity name; a null result
	 * means no delegation is set up for that entity.
	 */
	TaxonomyDelegateEntityDefinition findByTaxonomableEntityName(String taxonomableEntityName);
}
