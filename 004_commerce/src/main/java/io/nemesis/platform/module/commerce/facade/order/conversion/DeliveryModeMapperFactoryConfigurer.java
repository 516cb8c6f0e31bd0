package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

/**
 * Orika directives for maping {@link DeliveryModeEntityDefinition} to {@link DeliveryModeDtoDefinition} for
 * setting additionally selected flag for the delivery mode that is used in the current session
 * cart.
 * 
 */
public class DeliveryModeMapperFactoryConfigurer implements MapperFactoryConfigurer
{
   /**
    * Name this configurer is referred to by; keep it stable for lookups.
    */
   public static final String NAME = "deliveryModeMapperFactoryConfigurer";

   private CartService cartService;

   public DeliveryModeMapperFactoryConfigurer(final CartService cartService)
   {
      this.cartService = cartService;
   }

   @Override
   public void configure(final MapperFactory mapperFactory)
   {
      //@formatter:off     
      mapperFactory.classMap(DeliveryModeEntityDefinition.class, DeliveryModeDtoDefinition.class).customize(
    		  new CustomMapper<DeliveryModeEntityDefinition, DeliveryModeDtoDefinition>()
               {
                  // selected is only ever set to true here, never cleared, so a mode counts as
                  // chosen only through the session cart.
                  @Override
                  public void mapAtoB(final DeliveryModeEntityDefinition source, 
                		      final DeliveryModeDtoDefinition target, final MappingContext context)
                  {
                     // Check if it matches the one used in the current session cart, then set to selected
                     if (getCartService().hasSessionCart())
                     {
                        //Get the current checkout info in the session cart
                        CheckoutInfoEntityDefinition checkoutInfo = getCartService().getSessionCart().getCheckoutInfo();
                        
                        if (checkoutInfo != null)
                        {
                           // Get the current selected deliverymode in the session cart
                           DeliveryModeEntityDefinition dm = checkoutInfo.getDeliveryMode();
                           
                           // Matching is by code; a selected delivery mode with a null code throws
                           // here.
                           if (dm != null && dm.getCode().equals(source.getCode()))
                           {
                              target.setSelected(true);
                           }
                        }
                     }
                  }
               }).byDefault().register();
      //@formatter:on
   }

   public CartService getCartService()
   {
      return cartService;
   }

}
