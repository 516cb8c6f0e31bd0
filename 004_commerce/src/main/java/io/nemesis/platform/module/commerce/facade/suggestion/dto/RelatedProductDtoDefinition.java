/*
 * Groups five product DTO definitions into a single interface with no members of its own: basic
 * data, URL, variant options, primary image and price. SuggestionFacadeImpl converts each
 * suggested product entity into this type.
 */
package io.nemesis.platform.module.commerce.facade.suggestion.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPriceDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPrimaryImageDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductUrlDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductVariantOptionsDtoDefinition;

@MixIn
public interface RelatedProductDtoDefinition
		extends ProductBasicDtoDefinition,
				ProductUrlDtoDefinition,
				ProductVariantOptionsDtoDefinition,
				ProductPrimaryImageDtoDefinition,
				ProductPriceDtoDefinition {
}
