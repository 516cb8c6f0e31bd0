/*
 * Registers Orika maps from each promotion entity type to its DTO type, plus a converter from
 * promotion result types to their DTO values. Most maps only copy properties with matching names.
 * The base promotion map also copies the entity name into the DTO's type. The product promotion
 * map replaces the product list with the codes of every variant of those products, looked up
 * through productService at mapping time. The service is field-injected and used only inside that
 * mapper, not during configure.
 */
package io.nemesis.platform.module.promotion.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultTypeDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.OrderPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdChangeDeliveryModePromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdFixedDiscountPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdFreeGiftPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.product.ProductBOGOFPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.product.ProductFixedPricePromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.product.ProductPercentageDiscountPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.product.ProductPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.facade.dto.OrderPromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.OrderThresholdChangeDeliveryModePromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.OrderThresholdFixedDiscountPromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.OrderThresholdFreeGiftPromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.ProductBOGOFPromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.ProductFixedPricePromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.ProductPercentageDiscountPromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.ProductPromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.PromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.PromotionResultTypeDto;

import java.util.Collection;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ma.glasnost.orika.CustomConverter;
import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;
import ma.glasnost.orika.metadata.Type;

public class PromotionMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "promotionMapperFactoryConfigurer";

	/**
	 * Field injection by name means this is null until the container fills it. It is read only
	 * when a product promotion is mapped, so configure itself does not depend on it.
	 */
	@Resource(name = "productService")
	private ProductService productService;

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// The entity's entityName feeds the DTO's type property, which has a different name and
		// would not be matched by byDefault alone.
		mapperFactory.classMap(PromotionEntityDefinition.class, PromotionDtoDefinition.class)
				.field("entityName", "type")
				.byDefault()
				.register();

		mapperFactory.classMap(OrderPromotionEntityDefinition.class, OrderPromotionDtoDefinition.class)
				.byDefault()
				.register();

		mapperFactory.classMap(OrderThresholdFixedDiscountPromotionEntityDefinition.class, OrderThresholdFixedDiscountPromotionDtoDefinition.class)
				.byDefault()
				.register();

		mapperFactory.classMap(OrderThresholdFreeGiftPromotionEntityDefinition.class, OrderThresholdFreeGiftPromotionDtoDefinition.class)
				.byDefault()
				.register();

		// Product promotions carry product codes rather than products. Each product is expanded
		// into all of its variant codes.
		mapperFactory.classMap(ProductPromotionEntityDefinition.class, ProductPromotionDtoDefinition.class)
				.customize(new CustomMapper<ProductPromotionEntityDefinition, ProductPromotionDtoDefinition>() {
					@Override
					public void mapAtoB(ProductPromotionEntityDefinition productPromotionEntityDefinition, ProductPromotionDtoDefinition productPromotionDto,
										MappingContext context) {
						// When the products collection is null, productCodes is not touched and
						// keeps whatever the default mapping gave it. An empty collection yields
						// an empty list.
						if (productPromotionEntityDefinition.getProducts() != null) {
							// The per-product code collections are flattened in stream order and
							// collected to a list, so duplicates are kept. For example, products
							// with 3 and 2 variant codes give a list of 5 codes, the first
							// product's codes first.
							productPromotionDto.setProductCodes(productPromotionEntityDefinition.getProducts().stream()
									.map(p -> productService.getAllVariantProductCodes(p))
									.flatMap(Collection::stream)
									.collect(Collectors.toList()));
						}
					}
				})
				.byDefault()
				.register();

		mapperFactory.classMap(ProductBOGOFPromotionEntityDefinition.class, ProductBOGOFPromotionDtoDefinition.class)
				.byDefault()
				.register();

		mapperFactory.classMap(ProductPercentageDiscountPromotionEntityDefinition.class, ProductPercentageDiscountPromotionDtoDefinition.class)
				.byDefault()
				.register();

		mapperFactory.classMap(ProductFixedPricePromotionEntityDefinition.class, ProductFixedPricePromotionDtoDefinition.class)
				.byDefault()
				.register();

		mapperFactory.classMap(OrderThresholdChangeDeliveryModePromotionEntityDefinition.class, OrderThresholdChangeDeliveryModePromotionDtoDefinition.class)
				.byDefault()
				.register();

		// A converter rather than a class map, so each result type maps to a single DTO value
		// instead of a bean copy.
		mapperFactory.getConverterFactory().registerConverter(new CustomConverter<PromotionResultTypeDefinition, PromotionResultTypeDto>() {
			@Override
			public PromotionResultTypeDto convert(PromotionResultTypeDefinition source, Type<? extends PromotionResultTypeDto> type,
												  MappingContext mappingContext) {
				// The DTO value is looked up by the source's name(), so both types must use the
				// same names. A source named FIRED yields the DTO value named FIRED.
				return PromotionResultTypeDto.valueOf(source.name());
			}
		});
	}
}
