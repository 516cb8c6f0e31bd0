package io.nemesis.platform.module.search.facade;

import io.nemesis.platform.module.search.facade.dto.FacetCategoryConfigurationDtoDefinition;
import io.nemesis.platform.module.search.facade.dto.SearchFacetPageRequest;

/**
 * The facets of the search.
 */
public interface FacetSearchFacade {

    String NAME = "facetSearchFacade";

    /**
     * @return the configuration of the facet with the code, for the request's category; null if there is no such facet
     */
    FacetCategoryConfigurationDtoDefinition getFacetConfiguration(SearchFacetPageRequest request, String facetCode);
}
