/*
 * Registers an Orika class map from a return request entity to its DTO, using only default field
 * matching.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntityDefinition;
import io.nemesis.platform.module.commerce.facade.returns.dto.ReturnRequestDto;

import ma.glasnost.orika.MapperFactory;

public class ReturnRequestDtoFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "returnRequestDtoFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// Only properties with matching names are copied; all others stay at the DTO's defaults.
		mapperFactory.classMap(ReturnRequestEntityDefinition.class, ReturnRequestDto.class)
				.byDefault()
				.register();

	}

}
