/*
 * Serializable request describing what to add to a cart: the purchasable entity, its quantity and
 * its unit. As a mixin base, other request contracts such as the pickup-store one extend it.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractPurchasableEntityDefinition;

import java.io.Serializable;

@MixIn
public interface CartEntryRequestDefinition extends Serializable{
    Long getQuantity();

    void setQuantity(Long quantity);

    AbstractPurchasableEntityDefinition getEntity();

    void setEntity(AbstractPurchasableEntityDefinition entity);

    UnitEntityDefinition getUnit();

    void setUnit(UnitEntityDefinition unit);
}
