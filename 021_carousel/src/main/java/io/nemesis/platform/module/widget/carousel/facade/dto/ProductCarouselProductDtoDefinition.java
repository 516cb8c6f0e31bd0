/*
 * Declares the mixin shape of a product in the carousel, built from the basic, URL, price and
 * primary-image product views. Its categories use the carousel category shape, whose name the
 * controller uses to group products.
 */
package io.nemesis.platform.module.widget.carousel.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractCategorizableDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPriceDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPrimaryImageDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductUrlDtoDefinition;

/**
 * The controller reads only the first element of this shape's categories and calls its getName.
 */
@MixIn
public interface ProductCarouselProductDtoDefinition extends AbstractProductDtoDefinition, ProductBasicDtoDefinition, ProductUrlDtoDefinition, ProductPriceDtoDefinition, AbstractCategorizableDtoDefinition<ProductCarouselCategoryDtoDefinition>, ProductPrimaryImageDtoDefinition {

    
}
