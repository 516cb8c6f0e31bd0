/*
 * Mixes a courier label string column into the commerce order entity.
 */
package io.nemesis.platform.module.delivery.api.core.definition;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;

import javax.persistence.Column;

@MixIn(OrderEntityDefinition.class)
public interface ExternalDeliveryOrderEntityDefinition extends OrderEntityDefinition {

    String NAME = "external_delivery_order";

    @Column(name = "courier_label")
    String getCourierLabel();

    void setCourierLabel(String courierLabel);
}
