/*
 * Declares the mixin shape of a category shown in a product carousel, built from the basic, URL
 * and abstract category views. Its own categories are typed as this same interface, with @Limit(1)
 * on that type argument.
 */
package io.nemesis.platform.module.widget.carousel.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.category.dto.AbstractCategoryDtoDefinition;
import io.nemesis.platform.facade.category.dto.CategoryBasicDtoDefinition;
import io.nemesis.platform.facade.category.dto.CategoryUrlDtoDefinition;
import io.nemesis.platform.facade.conversion.Limit;
import io.nemesis.platform.facade.dto.AbstractCategorizableDtoDefinition;

@MixIn
public interface ProductCarouselCategoryDtoDefinition extends AbstractCategoryDtoDefinition, CategoryBasicDtoDefinition, CategoryUrlDtoDefinition, AbstractCategorizableDtoDefinition<@Limit(1) ProductCarouselCategoryDtoDefinition> {

    
}
