/*
 * Looks up a search facet by its code in the facet repository and converts the stored entity into
 * a facet-category configuration DTO through the platform conversion service. The work runs in a
 * read-only transaction. The request argument is not read, so the result depends only on the facet
 * code. A null code, or a code that matches no stored facet, yields null rather than an exception.
 */
package io.nemesis.platform.module.search.facade.impl;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.search.core.definition.facet.SearchFacetEntityDefinition;
import io.nemesis.platform.module.search.core.repository.jpa.SearchFacetRepository;
import io.nemesis.platform.module.search.facade.FacetSearchFacade;
import io.nemesis.platform.module.search.facade.dto.FacetCategoryConfigurationDtoDefinition;
import io.nemesis.platform.module.search.facade.dto.SearchFacetPageRequest;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;

/**
 * The facets' configurations from their definitions (the search facet entities), which are the same
 * in every category.
 */
public class FacetSearchFacadeImpl implements FacetSearchFacade {

    @Resource(name = SearchFacetRepository.NAME)
    private SearchFacetRepository searchFacetRepository;

    @Resource(name = PlatformFormattingConversionService.NAME)
    private PlatformFormattingConversionService conversionService;

    @Override
    @Transactional(readOnly = true)
    public FacetCategoryConfigurationDtoDefinition getFacetConfiguration(SearchFacetPageRequest request, String facetCode) {
        // The null check comes first, so the repository is never queried with a null code.
        SearchFacetEntityDefinition facet = facetCode == null ? null : searchFacetRepository.findByCode(facetCode);
        return facet == null ? null : conversionService.convert(facet, FacetCategoryConfigurationDtoDefinition.class);
    }
}
