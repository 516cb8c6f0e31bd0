/*
 * Helpers for Orika custom mappers that build cart entry groups: they add up a group's
 * tax-inclusive total, find a mapped entry DTO by its entry number, and sum quantities over a
 * group or over the cart split by pickup store. The cart sums treat a null entry list as zero,
 * while the group sum expects a non-null list.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntriesDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryGroupDto;

import javax.money.MonetaryAmount;

/**
 * Support methods shared by Orika mappers that build cart entry groups, such as summing group
 * totals and quantities and looking up cart entry data by entry number.
 * 
 */
public class CartEntryGroupsDtoMapperFactoryConfigurerSupport
{
   /**
    * The first entry's amount becomes the group total as it is and later entries are added to it,
    * so entries of 10.00 and 5.50 give 15.50.
    */
   protected void updateGroupTotalPriceWithTax(final CartEntryEntityDefinition cartEntry, final CartEntryGroupDto groupDto)
   {
      final MonetaryAmount totalPriceWithTax = groupDto.getTotalPriceWithTax();

      final MonetaryAmount entryPriceWithTax = cartEntry.getTotalAmount();
      if (totalPriceWithTax == null)
      {
         groupDto.setTotalPriceWithTax(entryPriceWithTax);
      }
      else
      {
         final MonetaryAmount newTotalPriceWithTax = totalPriceWithTax.add(entryPriceWithTax);
         groupDto.setTotalPriceWithTax(newTotalPriceWithTax);
      }
   }

   @CheckForNull
   protected CartEntryDtoDefinition getCartEntryData(final CartEntriesDtoDefinition target, final Integer entryNumber)
   {
      if (target.getEntries() != null)
      {
         for (final CartEntryDtoDefinition entryData : target.getEntries())
         {
            if (entryNumber.equals(entryData.getEntryNumber()))
            {
               return entryData;
            }
         }
      }
      return null;
   }

   public long sumOrderGroupQuantity(final CartEntryGroupDto group)
   {
      long sum = 0;
      for (final CartEntryDtoDefinition entry : group.getEntries())
      {
         sum += entry.getQuantity();
      }
      return sum;
   }

   /**
    * The pickup and delivery sums split the same entries by pickupStore: quantities 2 at a store
    * and 3 without one give 2 and 3, together the whole cart.
    */
   public long sumPickupItemsQuantity(final CartEntityDefinition source)
   {
      long sum = 0;
      if (source.getEntries() != null)
      {
         for (final CartEntryEntityDefinition entry : source.getEntries())
         {
            if (entry.getPickupStore() != null)
            {
               sum += entry.getQuantity();
            }
         }
      }
      return sum;
   }

   public long sumDeliveryItemsQuantity(final CartEntityDefinition source)
   {
      long sum = 0;
      if (source.getEntries() != null)
      {
         for (final CartEntryEntityDefinition entry : source.getEntries())
         {
            if (entry.getPickupStore() == null)
            {
               sum += entry.getQuantity();
            }
         }
      }
      return sum;
   }
}
