/*
 * Declares the product carousel widget DTO, which holds widget data, its categories and the
 * product list that the controller groups by category.
 */
package io.nemesis.platform.module.widget.carousel.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.category.dto.CategoryDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractCategorizableDtoDefinition;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

import java.util.List;

@MixIn
public interface ProductCarouselWidgetDtoDefinition extends WidgetDtoDefinition, AbstractCategorizableDtoDefinition<CategoryDtoDefinition> {

    /**
     * The controller treats a null list as having no products and skips null elements.
     */
    List<ProductCarouselProductDtoDefinition> getProducts();

    void setProducts(List<ProductCarouselProductDtoDefinition> products);
}
