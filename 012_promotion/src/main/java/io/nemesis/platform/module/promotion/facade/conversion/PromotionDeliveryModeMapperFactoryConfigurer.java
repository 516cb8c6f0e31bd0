/*
 * Maps promotion delivery mode entities to delivery mode DTOs. Matching properties are copied by
 * default, and a custom step sets the delivery cost to the entity's amount converted into the
 * current currency of the commerce i18n service, read each time a delivery mode is mapped.
 */
package io.nemesis.platform.module.promotion.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionDeliveryModeEntityDefinition;

import javax.money.MonetaryAmount;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class PromotionDeliveryModeMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "promotionDeliveryModeMapperFactoryConfigurer";

	private final CommerceI18NService i18NService;

	public PromotionDeliveryModeMapperFactoryConfigurer(final CommerceI18NService i18NService) {
		this.i18NService = i18NService;
	}

	@Override
	public void configure(final MapperFactory mapperFactory) {
		mapperFactory.classMap(PromotionDeliveryModeEntityDefinition.class, DeliveryModeDtoDefinition.class)
				.customize(new CustomMapper<PromotionDeliveryModeEntityDefinition, DeliveryModeDtoDefinition>() {
					@Override
					public void mapAtoB(PromotionDeliveryModeEntityDefinition source, DeliveryModeDtoDefinition target, MappingContext context) {
						// The amount is converted into whatever currency is current when mapping
						// runs, not when configure runs. Two mappings under different current
						// currencies can therefore give different delivery costs for the same
						// entity.
						MonetaryAmount value = getI18NService().convert(source.getAmount(), getI18NService().getCurrentCurrency());
						target.setDeliveryCost(value);
					}
				})
				.byDefault()
				.register();
	}

	/**
	 * The custom mapper reaches the service through this public getter, not the field, so a
	 * subclass that overrides it changes the service used for the conversion.
	 */
	public CommerceI18NService getI18NService() {
		return i18NService;
	}
}
