package io.nemesis.platform.facade.category.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * The base of the DTOs that show a category.
 */
public interface AbstractCategoryDtoDefinition extends AbstractDtoDefinition {
}
