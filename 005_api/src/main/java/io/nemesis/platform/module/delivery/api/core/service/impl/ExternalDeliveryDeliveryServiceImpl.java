/*
 * Narrows the supported delivery modes of a checkout to the single mode whose code matches the
 * delivery provider stored on its address. It falls back to the parent service's default modes
 * when there is no address or the provider is empty.
 */
package io.nemesis.platform.module.delivery.api.core.service.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.delivery.impl.DeliveryServiceImpl;
import io.nemesis.platform.module.delivery.api.core.definition.ExternalDeliveryAddressEntityDefinition;

import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

public class ExternalDeliveryDeliveryServiceImpl extends DeliveryServiceImpl {

    public static final String NAME = "defaultExternalDeliveryDeliveryServiceImpl";

    @Override
    public Collection<DeliveryModeEntityDefinition> getSupportedDeliveryModesForCheckoutInfo(CheckoutInfoEntityDefinition checkoutInfo) {
        // The address is initialized and unproxied first so that the cast targets the real entity
        // object. It throws ClassCastException if the address is another type.
        final ExternalDeliveryAddressEntityDefinition deliveryAddress = (ExternalDeliveryAddressEntityDefinition) getEntityService().initializeAndUnproxy(checkoutInfo.getDeliveryAddress());
        if (deliveryAddress != null && StringUtils.isNotEmpty(deliveryAddress.getDeliveryProvider())) {
            // Returns a one-element list holding whatever findByCode yields for the provider code.
            return Arrays.asList(getDeliveryModeRepository().findByCode(deliveryAddress.getDeliveryProvider()));
        }
        // With no address, or no provider on it, the default supported modes apply.
        return super.getSupportedDeliveryModesForCheckoutInfo(checkoutInfo);
    }
}
