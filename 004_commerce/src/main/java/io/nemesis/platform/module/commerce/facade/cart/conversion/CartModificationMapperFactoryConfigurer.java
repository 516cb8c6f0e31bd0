/*
 * Registers one Orika class map that copies a commerce cart modification result onto its DTO,
 * matching properties by name, with no custom mapping step.
 */
package io.nemesis.platform.module.commerce.facade.cart.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;

import ma.glasnost.orika.MapperFactory;

/**
 * A {@link MapperFactoryConfigurer} for cart modifications.
 * 
 */
public class CartModificationMapperFactoryConfigurer implements MapperFactoryConfigurer {

	public static final String NAME = "cartModificationMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// byDefault fills only DTO properties whose names match a source property; the rest are
		// left unset.
		mapperFactory.classMap(CommerceCartModification.class, CartModificationDtoDefinition.class).byDefault().register();
	}

}
