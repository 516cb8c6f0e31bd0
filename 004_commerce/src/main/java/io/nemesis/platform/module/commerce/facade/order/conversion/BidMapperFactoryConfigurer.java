/*
 * Registers with the Orika mapper factory a class map between the bid entity and the bid DTO that
 * matches properties by name in both directions and adds no custom steps.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.price.BidEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.BidDtoDefinition;

import ma.glasnost.orika.MapperFactory;

/**
 * Orika directives for maping {@link BidEntityDefinition} to {@link BidDtoDefinition}.
 * 
 */
public class BidMapperFactoryConfigurer implements MapperFactoryConfigurer
{
   public static final String NAME = "bidMapperFactoryConfigurer";

   @Override
   public void configure(final MapperFactory mapperFactory)
   {
      // register() is what puts the map into the factory; the classMap builder alone would leave
      // the factory unchanged.
      mapperFactory.classMap(BidEntityDefinition.class, BidDtoDefinition.class).byDefault().register();
   }
}
