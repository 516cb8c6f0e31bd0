/*
 * Registers an Orika map from promotionable cart entries to cart entry promotion DTOs. Only
 * properties whose names match are copied, with no custom step.
 */
package io.nemesis.platform.module.promotion.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntryEntityDefinition;
import io.nemesis.platform.module.promotion.facade.dto.CartEntryPromotionDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class PromotionOrderEntryMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "promotionOrderEntryMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// Any DTO property without a same-named entity property is left unset by this map.
		mapperFactory.classMap(PromotionableCartEntryEntityDefinition.class, CartEntryPromotionDtoDefinition.class)
				.byDefault()
				.register();
	}
}
