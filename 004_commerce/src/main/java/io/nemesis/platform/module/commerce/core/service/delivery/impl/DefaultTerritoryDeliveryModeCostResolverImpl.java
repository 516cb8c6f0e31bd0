/*
 * Resolves the cost of a territory delivery mode. It asks the delivery service for the territory
 * value that matches the session cart's checkout info and returns that value's amount. Both
 * collaborators come in through the constructor and are read back through the getters, so a
 * subclass can override where they come from. A null result means no cost could be determined.
 */
package io.nemesis.platform.module.commerce.core.service.delivery.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeValueEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;

import javax.money.MonetaryAmount;

public class DefaultTerritoryDeliveryModeCostResolverImpl implements DeliveryModeCostResolver {

   public static final String NAME = "defaultTerritoryDeliveryModeCostResolverImpl";

   private final CartService cartService;
   private final DeliveryService deliveryService;

   public DefaultTerritoryDeliveryModeCostResolverImpl(
                                                       CartService cartService,
                                                       DeliveryService deliveryService) {
      this.cartService = cartService;
      this.deliveryService = deliveryService;
   }


   @Override
   public MonetaryAmount getDeliveryCost(CheckoutInfoEntityDefinition checkoutInfo, DeliveryModeEntityDefinition deliveryMode) {

      // The lookup needs a session cart that has checkout info, and it uses that checkout info.
      // The delivery mode must be a territory delivery mode, otherwise the cast fails with a
      // ClassCastException.
      if (getCartService().hasSessionCart() && getCartService().getSessionCart().getCheckoutInfo() != null) {
         TerritoryDeliveryModeValueEntityDefinition territoryDeliveryModeValueEntity = getDeliveryService().
            getTerritoryDeliveryModeValueForCheckoutInfo((TerritoryDeliveryModeEntityDefinition) deliveryMode,
               getCartService().getSessionCart().getCheckoutInfo());
         if (territoryDeliveryModeValueEntity != null) {
            return territoryDeliveryModeValueEntity.getAmount();
         }
      }

      // Reached when there is no session cart, the cart has no checkout info, or no territory
      // value matched.
      return null;
   }


   public DeliveryService getDeliveryService() {
      return deliveryService;
   }

   public CartService getCartService() {
      return cartService;
   }
}
