/*
 * Registers an Orika class map from the cart entity to the cart entries DTO that copies each
 * same-named property, in both directions, with no custom mapping code.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntriesDtoDefinition;

import ma.glasnost.orika.MapperFactory;

/**
 * Orika directives for maping {@link CartEntityDefinition} to {@link CartEntriesDtoDefinition}
 * 
 */
public class CartEntriesDtoMapperFactoryConfigurer implements MapperFactoryConfigurer
{
   public static final String NAME = "cartEntriesDtoMapperFactoryConfigurer";

   @Override
   public void configure(final MapperFactory mapperFactory)
   {
      // The support class's entry lookup searches the entries list of this DTO type, so whatever
      // the name matching copies into it is what those lookups find.
      mapperFactory.classMap(CartEntityDefinition.class, CartEntriesDtoDefinition.class).byDefault().register();
   }
}
