/*
 * Registers an Orika class map that converts a return request entry entity into its DTO, using
 * default name-matched fields only.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntryEntityDefinition;
import io.nemesis.platform.module.commerce.facade.returns.dto.ReturnRequestEntryDto;

import ma.glasnost.orika.MapperFactory;

public class ReturnRequestEntryDtoFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "returnRequestEntryDtoFactoryConfigurer";

	/**
	 * No custom mapper or exclusions are added, so a field the DTO needs under a different name
	 * has to be declared here with field().
	 */
	@Override
	public void configure(final MapperFactory mapperFactory) {
		// @formatter:off
		mapperFactory.classMap(ReturnRequestEntryEntityDefinition.class, ReturnRequestEntryDto.class)
				.byDefault()
				.register();
		// @formatter:on
	}
}
