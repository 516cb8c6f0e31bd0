/*
 * Registers an Orika class map that copies a product entity into the cart-entry product DTO, using
 * only default field matching.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryProductDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class OrderEntryProductMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "orderEntryProductMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// byDefault pairs every property whose name and type line up on both sides, and register()
		// adds the finished map to the factory.
		mapperFactory.classMap(ProductEntityDefinition.class, CartEntryProductDtoDefinition.class)
				.byDefault()
				.register();
	}

}
