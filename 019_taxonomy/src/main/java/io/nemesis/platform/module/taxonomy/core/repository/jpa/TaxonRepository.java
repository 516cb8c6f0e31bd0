/*
 * Spring Data repository for taxon entities that combines the catalog-aware and orderable base
 * repositories, registered under NAME and exposed by Spring Data REST at the taxon path.
 */
package io.nemesis.platform.module.taxonomy.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.AbstractOrderableRepository;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(TaxonRepository.NAME)
@RepositoryRestResource(itemResourceRel = "taxon", path = "taxon", collectionResourceRel = "taxon")
public interface TaxonRepository extends AbstractCatalogableRepository<TaxonEntityDefinition, Long>, AbstractOrderableRepository<TaxonEntityDefinition, Long> {
	/**
	 * Bean name under which Spring registers this repository.
	 */
	String NAME = "taxonRepository";
}
