/*
 * Configures Orika to map a cart entry entity to its DTO by matching names, except that
 * totalAmount is set by custom code, so the DTO gets an amount whether or not the entity has one.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryDtoDefinition;

import java.math.BigDecimal;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.javamoney.moneta.Money;

/**
 * Orika directives for maping {@link CartEntryEntityDefinition} to {@link CartEntryDtoDefinition}
 * 
 */
public class CartEntryMapperFactoryConfigurer implements MapperFactoryConfigurer
{
   public static final String NAME = "cartEntryMapperFactoryConfigurer";

   @Override
   public void configure(final MapperFactory mapperFactory)
   {
      // EXCLUDE totalAmouunt since we customize it
      mapperFactory.classMap(CartEntryEntityDefinition.class, CartEntryDtoDefinition.class).exclude("totalAmount")
               .customize(new CustomMapper<CartEntryEntityDefinition, CartEntryDtoDefinition>()
               {
                  // Only the entity to DTO direction is customized; because totalAmount is
                  // excluded, mapping a DTO back to an entity never copies it.
                  @Override
                  public void mapAtoB(final CartEntryEntityDefinition source, final CartEntryDtoDefinition target,
                           final MappingContext context)
                  {
                     // default to a zero amount in the cart currency when no total amount is set
                     if (source.getTotalAmount() != null)
                     {
                        target.setTotalAmount(source.getTotalAmount());
                     }
                     else
                     {
                        // Money.of builds zero in the owning cart's currency, so an entry of a EUR
                        // cart gets 0 EUR; this needs source.getCart() to be non-null.
                        target.setTotalAmount(Money.of(BigDecimal.ZERO, source.getCart().getCurrency()));
                     }
                  }
               }).byDefault().register();
   }
}
