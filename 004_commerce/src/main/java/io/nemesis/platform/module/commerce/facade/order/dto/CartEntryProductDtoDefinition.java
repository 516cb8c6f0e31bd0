/*
 * Defines the product shape used inside a cart entry by merging the basic product contract with
 * URL, price, variant options, primary image, discount and purchasable fields. It declares nothing
 * of its own, and because it extends PurchasableDtoDefinition it can be set as a cart entry's
 * entity.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductDiscountDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPriceDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPrimaryImageDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductUrlDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductVariantOptionsDtoDefinition;

@MixIn
public interface CartEntryProductDtoDefinition
		extends
			AbstractProductDtoDefinition,
			ProductUrlDtoDefinition,
			ProductPriceDtoDefinition,
			ProductVariantOptionsDtoDefinition,
			ProductPrimaryImageDtoDefinition,
			PurchasableDtoDefinition,
			ProductDiscountDtoDefinition {


}
