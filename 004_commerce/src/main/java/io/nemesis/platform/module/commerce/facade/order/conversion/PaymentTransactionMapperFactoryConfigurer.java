/*
 * Registers an Orika class map that converts a payment transaction entity into its DTO, using only
 * default name-matched fields and no custom rules.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentTransactionEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentTransactionDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class PaymentTransactionMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "paymentTransactionMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// Any property whose name differs between the entity and the DTO is not copied, because no
		// explicit field pairs are declared.
		mapperFactory.classMap(PaymentTransactionEntityDefinition.class, PaymentTransactionDtoDefinition.class)
				.byDefault()
				.register();
	}

}
