package io.nemesis.platform.facade.category.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * A category with its name and its page's URL.
 */
@MixIn
public interface CategoryDtoDefinition extends CategoryBasicDtoDefinition, CategoryUrlDtoDefinition {
}
