/*
 * Registers an Orika class map from an order entity to the order DTO. Besides the default
 * name-matched fields, it copies the tracking code and sets ranNumber from the getRma value of the
 * order's first return request.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderDtoDefinition;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class OrderMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "orderMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {
		mapperFactory.classMap(OrderEntityDefinition.class, OrderDtoDefinition.class)
			.customize(new CustomMapper<OrderEntityDefinition, OrderDtoDefinition>() {
				@Override
				public void mapAtoB(final OrderEntityDefinition a, final OrderDtoDefinition b, final MappingContext context) {
					b.setTrackingCode(a.getTrackingCode());

					// Only the first element from the return requests' iterator is read. A null or
					// empty collection leaves ranNumber unset, and with requests [r1, r2]
					// ranNumber takes r1's getRma value.
					if (a.getReturnRequests() != null && a.getReturnRequests().iterator().hasNext()) {
						b.setRanNumber(a.getReturnRequests().iterator().next().getRma());
					}

				}
			})
				.byDefault()
				.register();
	}

}
