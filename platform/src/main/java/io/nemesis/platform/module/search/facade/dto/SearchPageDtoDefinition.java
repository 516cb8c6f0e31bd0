package io.nemesis.platform.module.search.facade.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * A page of search results.
 */
public interface SearchPageDtoDefinition extends AbstractDtoDefinition {
}
