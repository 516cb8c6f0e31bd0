/*
 * Mixin product projection exposing only the variant type, selected option and option list.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.core.mixin.MixIn;

@MixIn
public interface VariantOptionsProductDtoDefinition extends AbstractProductDtoDefinition,
        ProductVariantOptionsDtoDefinition {

}
