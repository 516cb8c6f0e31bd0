/*
 * Mixin projection for the target of a product reference, combining the basic, URL, image, price,
 * discount, description, gallery and variant-option fragments into one DTO type.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDescriptionableDtoDefinition;

@MixIn
public interface ProductReferenceProductDtoDefinition extends AbstractProductDtoDefinition,
        ProductBasicDtoDefinition,
        ProductUrlDtoDefinition,
        ProductPrimaryImageDtoDefinition,
        ProductPriceDtoDefinition,
        ProductDiscountDtoDefinition,
        AbstractDescriptionableDtoDefinition,
        ProductGalleryImagesDtoDefinition,
        ProductVariantOptionsDtoDefinition {

}
