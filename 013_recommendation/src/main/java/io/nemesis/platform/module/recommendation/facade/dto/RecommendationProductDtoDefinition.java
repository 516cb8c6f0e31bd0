/*
 * Recommendation DTO type with no members of its own; it joins the generic, product, basic,
 * review, price and URL DTO interfaces so a single type carries all their properties, filled by
 * name from a product entity through the Orika class map.
 */
package io.nemesis.platform.module.recommendation.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPriceDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductUrlDtoDefinition;
import io.nemesis.platform.module.customerreview.facade.dto.AbstractReviewableDtoDefinition;

@MixIn
public interface RecommendationProductDtoDefinition
        extends AbstractDtoDefinition, AbstractProductDtoDefinition, ProductBasicDtoDefinition, AbstractReviewableDtoDefinition, ProductPriceDtoDefinition, ProductUrlDtoDefinition {

}
