/*
 * Registers an Orika class map from an order entity to an order-status DTO. Default name-matched
 * fields are copied, and the created field is set by converting the creation date to a String.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderStatusDtoDefinition;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class OrderStatusDtoMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "orderStatusDtoMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {
		mapperFactory.classMap(OrderEntityDefinition.class, OrderStatusDtoDefinition.class)
				.customize(new CustomMapper<OrderEntityDefinition, OrderStatusDtoDefinition>() {
					@Override
					public void mapAtoB(final OrderEntityDefinition a, final OrderStatusDtoDefinition b,
							final MappingContext context) {
						// mapperFacade is the facade that CustomMapper inherits, so this
						// conversion uses whatever Date-to-String mapping the factory has
						// available.
						b.setCreated(mapperFacade.map(a.getCreatedDate(), String.class));
					}
				})
				.byDefault()
				.register();
	}

}
