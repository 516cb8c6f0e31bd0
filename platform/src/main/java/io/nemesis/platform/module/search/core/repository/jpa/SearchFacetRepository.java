/*
 * Spring Data repository for search facets by Long id, exported over Spring Data REST with the
 * facet entity name as both path and item relation. It extends the plain base repository, not the
 * catalogable one.
 */
package io.nemesis.platform.module.search.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.search.core.definition.facet.SearchFacetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(SearchFacetRepository.NAME)
@RepositoryRestResource(itemResourceRel = SearchFacetEntityDefinition.NAME, path = SearchFacetEntityDefinition.NAME)
public interface SearchFacetRepository extends AbstractRepository<SearchFacetEntityDefinition, Long> {

    /**
     * Bean name for injecting this repository.
     */
    String NAME = "searchFacetRepository";
}
