package io.nemesis.platform.module.search.facade.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * A breadcrumb of a page of search results.
 */
public interface SearchPageBreadcrumbDtoDefinition extends AbstractDtoDefinition {
}
