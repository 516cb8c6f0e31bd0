/*
 * Maps a cart entity to a basic order DTO with Orika: besides name-matched properties it sets the
 * code, an entry count, a non-null net flag, and a user DTO whose type depends on whether the
 * cart's user is a customer.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderBasicDtoDefinition;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

/**
 * Orika directives for maping {@link CartEntityDefinition} to {@link OrderBasicDtoDefinition}
 * 
 */
public class OrderBasicDtoMapperFactoryConfigurer implements MapperFactoryConfigurer
{
   public static final String NAME = "orderBasicDtoMapperFactoryConfigurer";

   private final EntityService entityService;

   /**
    * The entity service is used to unproxy the cart user and test its entity type.
    */
   public OrderBasicDtoMapperFactoryConfigurer(final EntityService entityService)
   {
      this.entityService = entityService;
   }

   @Override
   public void configure(final MapperFactory mapperFactory)
   {
      mapperFactory.classMap(CartEntityDefinition.class, OrderBasicDtoDefinition.class)
               .customize(new CustomMapper<CartEntityDefinition, OrderBasicDtoDefinition>()
               {
                  @Override
                  public void mapAtoB(final CartEntityDefinition source, final OrderBasicDtoDefinition target,
                           final MappingContext context)
                  {
                     target.setCode(source.getCode());
                     target.setTotalItems(calcTotalItems(source));
                     // isNet may return null, and Boolean.TRUE.equals turns that into false
                     // instead of failing on unboxing.
                     target.setNet(Boolean.TRUE.equals(source.isNet()));

                     if (source.getUser() != null)
                     {
                        // The user passes through initializeAndUnproxy before the type test;
                        // customers get the customer details DTO, every other user the plain user
                        // details DTO, and a null user leaves the DTO user unset.
                        UserEntityDefinition user = entityService.initializeAndUnproxy(source.getUser());
                        if (entityService.isEntityInstanceOf(user, CustomerEntityDefinition.class))
                        {
                           target.setUser(mapperFacade.map(entityService.initializeAndUnproxy(user),
                                    CustomerDetailsDtoDefinition.class));
                        }
                        else
                        {
                           target.setUser(mapperFacade.map(entityService.initializeAndUnproxy(user),
                                    UserDetailsDtoDefinition.class));
                        }
                     }
                  }
               }).byDefault().register();
   }

   /**
    * Counts entries, not quantities, with a null list giving 0: two entries of quantity 3 each
    * give 2, not 6. Being protected, a subclass can redefine the count.
    */
   protected Integer calcTotalItems(final CartEntityDefinition source)
   {
      return source.getEntries() != null ? source.getEntries().size() : 0;
   }
}
