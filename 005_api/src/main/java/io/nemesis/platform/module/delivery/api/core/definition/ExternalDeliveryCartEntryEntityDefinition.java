/*
 * Mixes a nullable integer delivery offset into the commerce cart entry entity.
 */
package io.nemesis.platform.module.delivery.api.core.definition;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

import javax.persistence.Column;

@MixIn(CartEntryEntityDefinition.class)
public interface ExternalDeliveryCartEntryEntityDefinition extends CartEntryEntityDefinition {

    String NAME = "external_delivery_cart_entry_entity";

    /**
     * The column name is camel case, unlike the snake case names in the other definitions; the
     * Integer type lets the value stay null.
     */
    @Column(name = "requiredDeliveryOffset")
    Integer getRequiredDeliveryOffset();

    void setRequiredDeliveryOffset(Integer requiredDeliveryOffset);
}
