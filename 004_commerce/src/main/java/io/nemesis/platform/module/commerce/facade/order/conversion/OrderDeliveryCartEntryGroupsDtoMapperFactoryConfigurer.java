/*
 * Builds the delivery part of an order DTO from a cart entity: after name matching, each entry
 * without a pickup store is put into a single delivery group whose tax-inclusive total grows with
 * each entry, and the DTO gets the summed quantity of those entries. Group totals and lookups come
 * from the support base class, and the group holds the entry DTOs that the target's own entries
 * list has for the same entry numbers.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryCartEntryGroupDto;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderDeliveryCartEntryGroupsDtoDefinition;

import java.util.ArrayList;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.apache.commons.collections4.CollectionUtils;

public class OrderDeliveryCartEntryGroupsDtoMapperFactoryConfigurer extends
         CartEntryGroupsDtoMapperFactoryConfigurerSupport implements MapperFactoryConfigurer
{
   public static final String NAME = "orderDeliveryCartEntryGroupsDtoMapperFactoryConfigurer";

   @Override
   public void configure(final MapperFactory mapperFactory)
   {
      //@formatter:off
      mapperFactory.classMap(CartEntityDefinition.class, 
    		                 OrderDeliveryCartEntryGroupsDtoDefinition.class)
               .customize(new CustomMapper<CartEntityDefinition, OrderDeliveryCartEntryGroupsDtoDefinition>()
               {
                  @Override
                  public void mapAtoB(final CartEntityDefinition source, final OrderDeliveryCartEntryGroupsDtoDefinition target,
                           final MappingContext context)
                  {
                	  // Ensures a list exists so createUpdateShipGroupData can read and append
                	  // groups without null checks.
                	  if (target.getDeliveryOrderGroups() == null) target.setDeliveryOrderGroups(new ArrayList<>());
                	  
                	  if(source.getEntries() != null)
                	  {
                		  for (final CartEntryEntityDefinition entry : source.getEntries())
                		  {
                			  createUpdateShipGroupData(entry, target);
                		  }
                	  }
                	  // Computed from the source entities rather than from the group: delivery
                	  // entries with quantities 2 and 3 give 5.
                	  target.setDeliveryItemsQuantity(sumDeliveryItemsQuantity(source));
                  }
               }).byDefault().register();
      //@formatter:on
   }

   /**
    * Pickup entries are skipped. Only the first group in the list is used, created on demand, so
    * entries #0 at 10.00 and #2 at 5.00 without stores end in one group holding both, with a total
    * of 15.00.
    */
   protected void createUpdateShipGroupData(final CartEntryEntityDefinition entry,
	            final OrderDeliveryCartEntryGroupsDtoDefinition target)
	{
	    if (entry.getPickupStore() == null)
	    {
	        // Delivery order groups
	        DeliveryCartEntryGroupDto deliveryCartEntryGroupDto = null;
	
	        if (CollectionUtils.isNotEmpty(target.getDeliveryOrderGroups()))
	        {
	        	deliveryCartEntryGroupDto = target.getDeliveryOrderGroups().iterator().next();
	        }
	
	        if (deliveryCartEntryGroupDto == null)
	        {
	        	deliveryCartEntryGroupDto = new DeliveryCartEntryGroupDto();
	        	deliveryCartEntryGroupDto.setEntries(new ArrayList<>());
	        	target.getDeliveryOrderGroups().add(deliveryCartEntryGroupDto);
	        }
	
	        updateGroupTotalPriceWithTax(entry, deliveryCartEntryGroupDto);
	        deliveryCartEntryGroupDto.getEntries().add(getCartEntryData(target, entry.getEntryNumber()));
	    }
	}
}
