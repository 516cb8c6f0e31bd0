/*
 * Registers an Orika class map that copies a product entity onto the product DTO used for cart
 * entries during checkout. Properties are matched only by name, with no custom step.
 */
package io.nemesis.platform.module.commerce.facade.checkout.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.facade.checkout.dto.CheckoutCartEntryProductDtoDefinition;

import ma.glasnost.orika.MapperFactory;

/**
 * A {@link MapperFactoryConfigurer} for {@link ProductEntityDefinition}s in a checkout cart.
 * 
 */
public class CheckoutOrderEntryProductMapperFactoryConfigurer implements MapperFactoryConfigurer {

	public static final String NAME = "checkoutOrderEntryProductMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {
		mapperFactory.classMap(ProductEntityDefinition.class, CheckoutCartEntryProductDtoDefinition.class).byDefault().register();
	}

}
