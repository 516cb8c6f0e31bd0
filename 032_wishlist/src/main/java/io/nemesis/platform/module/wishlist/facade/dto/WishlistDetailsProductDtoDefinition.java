/*
 * Product view used inside a wishlist entry. It declares no members of its own and only combines
 * several product DTO definitions under the MixIn annotation. It is filled from the product entity
 * by the default mapping registered in WishlistMapperFactoryConfigurer.
 */
package io.nemesis.platform.module.wishlist.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.cms.dto.DetailsProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductDiscountDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPriceDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPrimaryImageDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductVariantOptionsDtoDefinition;

@MixIn
public interface WishlistDetailsProductDtoDefinition extends DetailsProductDtoDefinition,
        ProductBasicDtoDefinition,
        ProductPriceDtoDefinition,
        ProductDiscountDtoDefinition,
        ProductVariantOptionsDtoDefinition,
        ProductPrimaryImageDtoDefinition {

}
