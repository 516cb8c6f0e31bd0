/*
 * Picks one delivery mode for a checkout. It asks the delivery service for the modes supported
 * there and takes the one whose territory value has the lowest amount. The same service resolves
 * each mode's value for the checkout inside the comparator, so the costs are looked up on every
 * comparison rather than stored.
 */
package io.nemesis.platform.module.commerce.core.service.strategy.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeValueEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;
import io.nemesis.platform.module.commerce.core.service.strategy.DeliveryModeLookupStrategy;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

/**
 * Implementation that handles multiple delivery modes for a given checkout info by comparing them and returning the
 * delivery mode with the lowest amount. Provides support for TerritoryDeliveryModeEntityDefinition and
 * TerritoryDeliveryModeValueEntityDefinition.
 */
public class CheapestDeliveryModeLookupStrategy implements DeliveryModeLookupStrategy {

  /**
   * Bean name for this implementation, kept apart from the interface's own NAME constant, which
   * this field hides.
   */
  public static final String NAME = "cheapestDeliveryModeLookupStrategy";

  @Resource(name = "deliveryService")
  private DeliveryService deliveryService;

  @Override
  public DeliveryModeEntityDefinition getRelevantDeliveryModeForCheckoutInfo(
        @NonNull final CheckoutInfoEntityDefinition checkoutInfo) {
    Assert.notNull(checkoutInfo, "Parameter checkoutInfo cannot be null!");
    final Collection<DeliveryModeEntityDefinition> deliveryModes =
          deliveryService.getSupportedDeliveryModesForCheckoutInfo(checkoutInfo);

    // CollectionUtils.isNotEmpty treats null and empty alike, so either case ends at the null
    // return below, which the nullable contract of the interface allows.
    if (CollectionUtils.isNotEmpty(deliveryModes)) {
      final Comparator<DeliveryModeEntityDefinition> comparator = (s, t) -> {
        // Only a pair of territory modes is ranked by amount; if either side is another kind of
        // mode the pair counts as equal, so Collections.min keeps the one it met earlier.
        if (s instanceof TerritoryDeliveryModeEntityDefinition
                && t instanceof TerritoryDeliveryModeEntityDefinition) {
          final TerritoryDeliveryModeValueEntityDefinition tdmveS =
            deliveryService.getTerritoryDeliveryModeValueForCheckoutInfo(
                (TerritoryDeliveryModeEntityDefinition) s, checkoutInfo);
          final TerritoryDeliveryModeValueEntityDefinition tdmveT =
            deliveryService.getTerritoryDeliveryModeValueForCheckoutInfo(
                (TerritoryDeliveryModeEntityDefinition) t, checkoutInfo);
          return tdmveS.getAmount().compareTo(tdmveT.getAmount());
        }
        return 0;
      };

      // Example: territory modes costing 5.00 and 3.50 give the 3.50 one; if all modes compare
      // equal, the first in iteration order is returned.
      return Collections.min(deliveryModes, comparator);
    }

    return null;
  }
}
