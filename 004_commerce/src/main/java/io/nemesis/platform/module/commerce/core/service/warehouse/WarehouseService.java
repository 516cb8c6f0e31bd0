/*
 * Declares warehouse lookups: by stock for a cart entry, by a collection, the default list and a
 * single warehouse by id; the first two may return null.
 */
package io.nemesis.platform.module.commerce.core.service.warehouse;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.module.commerce.core.definition.location.WarehouseEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

import java.util.Collection;
import java.util.List;

public interface WarehouseService {

    String NAME = "warehouseService";

    @CheckForNull
    List<WarehouseEntityDefinition> getWarehousesWithProductsInStock(CartEntryEntityDefinition cartEntryModelModel);
    @CheckForNull
    List<WarehouseEntityDefinition> getWarehouses(Collection<?> pos);
    List<WarehouseEntityDefinition> getDefaultWarehouse();
    WarehouseEntityDefinition getWarehouse(final Long id);
}
