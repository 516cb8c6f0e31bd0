/*
 * Fills an order discounts DTO from a cart entity: product discounts come from the discount
 * service, order discounts from the cart's own discount amount with a zero default in the cart
 * currency, and the total is their sum. Other properties are copied by name.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderDiscountsDtoDefinition;

import javax.money.MonetaryAmount;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.javamoney.moneta.Money;

/**
 * Orika directives for maping {@link CartEntityDefinition} to {@link OrderDiscountsDtoDefinition}.
 * Used for populating product level and order level discounts.
 * 
 */
public class OrderDiscountsDtoMapperFactoryConfigurer implements MapperFactoryConfigurer
{
   public static final String NAME = "orderDiscountsDataMapperFactoryConfigurer";

   private final DiscountService discountService;

   /**
    * The discount service supplies the product level discount amount for a cart.
    */
   public OrderDiscountsDtoMapperFactoryConfigurer(final DiscountService discountService)
   {
      this.discountService = discountService;
   }

   @Override
   public void configure(final MapperFactory mapperFactory)
   {
      mapperFactory.classMap(CartEntityDefinition.class, OrderDiscountsDtoDefinition.class)
               .customize(new CustomMapper<CartEntityDefinition, OrderDiscountsDtoDefinition>()
               {
                  @Override
                  public void mapAtoB(final CartEntityDefinition source, final OrderDiscountsDtoDefinition target,
                           final MappingContext context)
                  {
                     if (source != null)
                     {
                        final MonetaryAmount productsDiscountsAmount = discountService.getCartDiscountAmount(source);
                        MonetaryAmount orderDiscountsAmount = source.getDiscountAmount();
                        // A missing cart discount becomes zero in the cart currency, so it can be
                        // added to the product amount.
                        orderDiscountsAmount = orderDiscountsAmount == null ? Money.of(0, source.getCurrency())
                                 : orderDiscountsAmount;

                        target.setProductDiscounts(productsDiscountsAmount);
                        target.setOrderDiscounts(orderDiscountsAmount);

                        // The total is set only when the service returned an amount: 5 EUR of
                        // product discount and no cart discount give a total of 5 EUR, while a
                        // null product amount leaves total discounts as the name matching left
                        // them.
                        if (productsDiscountsAmount != null)
                        {
                           target.setTotalDiscounts(productsDiscountsAmount.add(orderDiscountsAmount));
                        }
                     }
                  }
               }).byDefault().register();
   }
}
