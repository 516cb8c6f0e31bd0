package io.nemesis.platform.module.commerce.core.service.strategy;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;

import org.springframework.lang.NonNull;

/**
 * Interface for retrieving a certain delivery mode for a given checkout info.
 */
@FunctionalInterface
public interface DeliveryModeLookupStrategy {

    /**
     * Bean name for the interface. The cheapest-mode implementation declares its own NAME.
     */
    String NAME = "deliveryModeLookupStrategy";

    /**
     * Gets the most relevant delivery mode for a given checkout info.
     *
     * @param checkoutInfo for which a certain delivery mode should be retrieved
     * @return the most relevant delivery mode for the given checkout info or null if there is none
     */
    @CheckForNull
    DeliveryModeEntityDefinition getRelevantDeliveryModeForCheckoutInfo(@NonNull CheckoutInfoEntityDefinition checkoutInfo);
}
