/*
 * Registers an Orika map from cart entities to cart promotion DTOs that adds only the applied
 * order promotions. Matching properties are copied by default. The custom step asks the promotions
 * service for the cart's fired results and converts them to PromotionResultDto through the
 * conversion service held by the platform mapping context. It maps the same class pair as
 * PromotionCartMapperFactoryConfigurer but does not fetch potential results.
 */
package io.nemesis.platform.module.promotion.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.conversion.impl.PlatformMappingContext;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultTypeDefinition;
import io.nemesis.platform.module.promotion.core.service.PromotionsService;
import io.nemesis.platform.module.promotion.facade.dto.CartPromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.PromotionResultDto;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class PromotionOrderMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "promotionOrderMapperFactoryConfigurer";

	private final PromotionsService promotionsService;

	public PromotionOrderMapperFactoryConfigurer(PromotionsService promotionsService) {
		this.promotionsService = promotionsService;
	}

	@Override
	public void configure(final MapperFactory mapperFactory) {
		mapperFactory.classMap(CartEntityDefinition.class, CartPromotionDtoDefinition.class)
				.customize(new CustomMapper<CartEntityDefinition, CartPromotionDtoDefinition>() {
					@Override
					public void mapAtoB(CartEntityDefinition source, CartPromotionDtoDefinition target, MappingContext context) {
						// Without a PlatformMappingContext there is no conversion service to use,
						// so the applied promotions keep whatever the default mapping set.
						if (context instanceof PlatformMappingContext) {
							// Only FIRED results are requested. The potential order promotions are
							// never set by this step and keep their default-mapped value.
							target.setAppliedOrderPromotions(((PlatformMappingContext) context).getConversionService()
									.convertAll(promotionsService.getPromotionResults(source, PromotionResultTypeDefinition.Values.FIRED), PromotionResultDto.class));
						}
					}
				})
				.byDefault()
				.register();
	}
}
