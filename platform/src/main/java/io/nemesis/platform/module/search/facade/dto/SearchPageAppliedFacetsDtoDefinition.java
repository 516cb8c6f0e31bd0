package io.nemesis.platform.module.search.facade.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * The facets applied to a page of search results.
 */
public interface SearchPageAppliedFacetsDtoDefinition extends AbstractDtoDefinition {
}
