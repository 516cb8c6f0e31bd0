/*
 * Registers Orika class maps that convert leasing payment and leasing provider entities to their
 * DTOs and back.
 */
package io.nemesis.platform.module.commerce.facade.leasing.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.leasing.LeasingPaymentEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.leasing.LeasingProviderEntityDefinition;
import io.nemesis.platform.module.commerce.facade.leasing.dto.LeasingPaymentDtoDefinition;
import io.nemesis.platform.module.commerce.facade.leasing.dto.LeasingProviderDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class LeasingPaymentMapperFactoryConfigurer implements MapperFactoryConfigurer {

	public static final String NAME = "leasingPaymentMapperFactoryConfigurer";
	
	@Override
	public void configure(MapperFactory mapperFactory) {
		// The entity's paymentFrequency is paired with the DTO's frequency because the names
		// differ; byDefault then pairs every other property whose name matches on both sides.
		mapperFactory.classMap(LeasingPaymentEntityDefinition.class, LeasingPaymentDtoDefinition.class)
				.fieldMap("paymentFrequency", "frequency")
				.add()
				.byDefault()
				.register();

		// Provider and its DTO need no renames, so only same-named properties are mapped.
		mapperFactory.classMap(LeasingProviderEntityDefinition.class, LeasingProviderDtoDefinition.class)
				.byDefault()
				.register();
	}

}
