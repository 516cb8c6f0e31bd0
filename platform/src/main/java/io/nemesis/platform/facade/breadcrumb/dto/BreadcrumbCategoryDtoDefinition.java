package io.nemesis.platform.facade.breadcrumb.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.category.dto.CategoryBasicDtoDefinition;
import io.nemesis.platform.facade.category.dto.CategoryUrlDtoDefinition;

/**
 * A category as a step of a breadcrumb trail.
 */
@MixIn
public interface BreadcrumbCategoryDtoDefinition extends CategoryBasicDtoDefinition, CategoryUrlDtoDefinition {
}
