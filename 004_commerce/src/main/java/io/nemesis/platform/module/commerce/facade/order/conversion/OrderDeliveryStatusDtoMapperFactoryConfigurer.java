/*
 * Registers an Orika class map from the cart entity to the order delivery status DTO; the custom
 * mapper adds no steps of its own, so the DTO receives only what the default name matching copies.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderDeliveryStatusDtoDefinition;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

/**
 * Orika directives for maping {@link CartEntityDefinition} to {@link OrderDeliveryStatusDtoDefinition}
 * 
 */
public class OrderDeliveryStatusDtoMapperFactoryConfigurer implements MapperFactoryConfigurer
{
   public static final String NAME = "orderDeliveryStatusDtoMapperFactoryConfigurer";

   @Override
   public void configure(final MapperFactory mapperFactory)
   {
      mapperFactory.classMap(CartEntityDefinition.class, OrderDeliveryStatusDtoDefinition.class)
               .customize(new CustomMapper<CartEntityDefinition, OrderDeliveryStatusDtoDefinition>()
               {
                  // With this override empty, a field of the DTO is filled only when the cart has
                  // a property of the same name.
                  @Override
                  public void mapAtoB(final CartEntityDefinition source, final OrderDeliveryStatusDtoDefinition target,
                           final MappingContext context)
                  {
                  }
               }).byDefault().register();
   }
}
