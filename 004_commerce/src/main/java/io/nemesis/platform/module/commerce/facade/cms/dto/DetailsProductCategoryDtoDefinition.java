package io.nemesis.platform.module.commerce.facade.cms.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.category.dto.AbstractCategoryDtoDefinition;
import io.nemesis.platform.facade.category.dto.CategoryBasicDtoDefinition;
import io.nemesis.platform.facade.category.dto.CategoryUrlDtoDefinition;
import io.nemesis.platform.facade.conversion.Limit;
import io.nemesis.platform.facade.dto.AbstractCategorizableDtoDefinition;

/**
 * Category mixin whose nested categories are mapped with a limit of 2.
 */
@MixIn
public interface DetailsProductCategoryDtoDefinition
        extends AbstractCategoryDtoDefinition, CategoryBasicDtoDefinition, CategoryUrlDtoDefinition,
        AbstractCategorizableDtoDefinition<@Limit(2) DetailsProductCategoryDtoDefinition> {
}
