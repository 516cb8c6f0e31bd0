/*
 * Spring Data repository for taxon attribute entities, registered under its NAME bean name and
 * exposed by Spring Data REST at the taxon_attribute path.
 */
package io.nemesis.platform.module.taxonomy.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonAttributeEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(TaxonAttributeRepository.NAME)
@RepositoryRestResource(itemResourceRel = "taxon_attribute", path = "taxon_attribute", collectionResourceRel = "taxon_attribute")
public interface TaxonAttributeRepository extends AbstractCatalogableRepository<TaxonAttributeEntityDefinition, Long> {
	/**
	 * Bean name that TaxonomyServiceImpl uses to inject this repository.
	 */
	String NAME = "taxonAttributeRepository";
}
