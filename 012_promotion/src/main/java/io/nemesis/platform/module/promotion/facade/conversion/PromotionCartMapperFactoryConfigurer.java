/*
 * Registers an Orika map from cart entities to cart promotion DTOs. Matching properties are copied
 * by default. A custom step then asks the promotions service for the cart's promotion results
 * twice, once for fired and once for potential results, and converts each list to
 * PromotionResultDto through the conversion service that the platform mapping context carries.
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

public class PromotionCartMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "promotionCartMapperFactoryConfigurer";

	private final PromotionsService promotionsService;

	public PromotionCartMapperFactoryConfigurer(PromotionsService promotionsService) {
		this.promotionsService = promotionsService;
	}

	@Override
	public void configure(final MapperFactory mapperFactory) {
		mapperFactory.classMap(CartEntityDefinition.class, CartPromotionDtoDefinition.class)
				.customize(new CustomMapper<CartEntityDefinition, CartPromotionDtoDefinition>() {
					@Override
					public void mapAtoB(CartEntityDefinition source, CartPromotionDtoDefinition target, MappingContext context) {
						// The conversion service is reached only through a PlatformMappingContext,
						// so under any other context both promotion lists are left as the default
						// mapping set them.
						if (context instanceof PlatformMappingContext) {
							// Fired results become the applied order promotions. Each result is
							// converted to PromotionResultDto, so the result map that
							// PromotionResultMapperFactoryConfigurer registers applies to each
							// element.
							target.setAppliedOrderPromotions(((PlatformMappingContext) context).getConversionService()
									.convertAll(promotionsService.getPromotionResults(source, PromotionResultTypeDefinition.Values.FIRED), PromotionResultDto.class));
							// Potential results are fetched in a second service call and become
							// the potential order promotions, converted the same way.
							target.setPotentialOrderPromotions(((PlatformMappingContext) context).getConversionService()
									.convertAll(promotionsService.getPromotionResults(source, PromotionResultTypeDefinition.Values.POTENTIAL), PromotionResultDto.class));
						}
					}
				})
				.byDefault()
				.register();
	}
}
