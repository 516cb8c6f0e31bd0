/*
 * Extends the store definition with an optional warehouse link: a lazy many-to-one through
 * warehouse_id, which may be null for a store that has no warehouse and is loaded only when first
 * read.
 */
package io.nemesis.platform.module.commerce.core.definition.location;

import io.nemesis.platform.core.definition.location.StoreEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@MixIn(StoreEntityDefinition.class)
public interface CommerceStoreEntityDefinition
        extends StoreEntityDefinition {

    String NAME = "commerce_store";

    @ManyToOne(fetch = FetchType.LAZY,
            targetEntity = WarehouseEntityDefinition.class)
    @JoinColumn(name = "warehouse_id", nullable = true, referencedColumnName = "id")
    WarehouseEntityDefinition getWarehouse();

    void setWarehouse(WarehouseEntityDefinition warehouseEntityDefinition);
}
