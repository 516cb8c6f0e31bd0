/*
 * Registers an Orika class map from a territory delivery mode entity to the delivery mode DTO,
 * copying only properties whose names match.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class TerritoryDeliveryModeMapperFactoryConfigurer implements MapperFactoryConfigurer {

	public static final String NAME = "territoryDeliveryModeMapperFactoryConfigurer";

	/**
	 * The source type is the territory-specific delivery mode, so only entities of that type are
	 * mapped by this configuration.
	 */
	@Override
	public void configure(final MapperFactory mapperFactory) {
		// @formatter:off
		mapperFactory.classMap(TerritoryDeliveryModeEntityDefinition.class, DeliveryModeDtoDefinition.class)
		.byDefault()
		.register();
		// @formatter:on
	}

}
