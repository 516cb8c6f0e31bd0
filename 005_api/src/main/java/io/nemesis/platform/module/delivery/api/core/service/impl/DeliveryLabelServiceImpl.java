/*
 * Creates shipping labels by looking up a DeliveryLabelProvider by name in an injected registry
 * and delegating createLabel to it. The one-id-less overload forwards with a null id. An unknown
 * provider name is reported as an IllegalStateException rather than a ShippingException.
 */
package io.nemesis.platform.module.delivery.api.core.service.impl;

import io.nemesis.platform.core.bean.NemesisBeanRegistry;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.core.service.DeliveryLabelProvider;
import io.nemesis.platform.module.delivery.api.core.service.DeliveryLabelService;
import io.nemesis.platform.module.delivery.api.facade.dto.Label;

import javax.annotation.Resource;

public class DeliveryLabelServiceImpl implements DeliveryLabelService {

    /**
     * The bean name constant, which reads differently from the class name.
     */
    public static final String NAME = "defaultDeliveryServiceImpl";

    @Resource(name = "defaultDeliveryLabelProviderRegistry")
    private NemesisBeanRegistry<String, DeliveryLabelProvider> deliveryLabelProviderRegistry;

    @Override
    public Label getLabel(final String providerName, final CheckoutInfoEntityDefinition checkoutInfo) throws ShippingException {
        // A null id is passed through unchanged to the provider's createLabel.
        return getLabel(providerName, checkoutInfo, null);
    }

    @Override
    public Label getLabel(final String providerName,
                          final CheckoutInfoEntityDefinition checkoutInfo, final String id) throws ShippingException {
        final DeliveryLabelProvider deliveryLabelProvider = deliveryLabelProviderRegistry.get(providerName);
        // The registry returns null for an unregistered name, so this check turns that into a
        // clear error naming the provider.
        if (deliveryLabelProvider == null) {
            throw new IllegalStateException("Cannot find delivery provider with providerName: " + providerName);
        }
        return deliveryLabelProvider.createLabel(checkoutInfo, id);
    }


}
