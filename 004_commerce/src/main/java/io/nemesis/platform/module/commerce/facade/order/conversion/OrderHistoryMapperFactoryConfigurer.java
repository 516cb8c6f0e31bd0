/*
 * Registers an Orika class map from an order entity to an order-history DTO. The creation date
 * becomes the placed field, and the total is taken from the order's cart instead of the order's
 * own total price.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderHistoryDtoDefinition;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class OrderHistoryMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "orderHistoryMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {
		mapperFactory.classMap(OrderEntityDefinition.class, OrderHistoryDtoDefinition.class)
				.field("createdDate", "placed")
				.exclude("totalPrice")
				.customize(new CustomMapper<OrderEntityDefinition, OrderHistoryDtoDefinition>() {
					@Override
					public void mapAtoB(final OrderEntityDefinition a, final OrderHistoryDtoDefinition b,
							final MappingContext context) {
						// The total is copied only when both the cart and its total amount are
						// present. Otherwise the DTO's total amount is left as it was.
						if (a.getCart() != null && a.getCart().getTotalAmount() != null) {
							b.setTotalAmount(a.getCart().getTotalAmount());
						}
					}
				}
				)
				.byDefault()
				.register();
	}

}
