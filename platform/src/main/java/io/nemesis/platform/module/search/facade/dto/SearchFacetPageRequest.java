/*
 * Carries one faceted search request as a Spring Data PageRequest: the superclass holds the page
 * index, page size and sort, and this class adds the query text, search type, applied facets, a
 * facet code, a sort code and a category code. Every field is set once in the constructor and only
 * read afterwards. The applied-facet set is stored as the caller's own object, so later changes
 * the caller makes to it show through the getter.
 */
package io.nemesis.platform.module.search.facade.dto;

import java.util.Set;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

/**
 * A page of a faceted search: the text searched, the facets applied, and the category searched in.
 */
public class SearchFacetPageRequest extends PageRequest {

    private final String query;

    private final String searchType;

    private final Set<String> appliedFacets;

    private final String facetCode;

    private final String sortCode;

    private final String categoryCode;

    public SearchFacetPageRequest(String query, String searchType, Set<String> appliedFacets, String facetCode, int page, int size,
            Sort sort, String sortCode, String categoryCode) {
        // PageRequest rejects a negative page or a size below one with IllegalArgumentException,
        // so a bad page fails before any field here is assigned.
        super(page, size, sort);
        this.query = query;
        this.searchType = searchType;
        this.appliedFacets = appliedFacets;
        this.facetCode = facetCode;
        this.sortCode = sortCode;
        this.categoryCode = categoryCode;
    }

    public String getQuery() {
        return query;
    }

    public String getSearchType() {
        return searchType;
    }

    public Set<String> getAppliedFacets() {
        return appliedFacets;
    }

    public String getFacetCode() {
        return facetCode;
    }

    public String getSortCode() {
        return sortCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
