package io.nemesis.platform.module.search.facade.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * The facets of a page of search results.
 */
public interface SearchPageFacetsDtoDefinition extends AbstractDtoDefinition {
}
