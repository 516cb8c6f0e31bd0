/*
 * Backs warehouse lookups with the JPA warehouse repository: the default list is read from the
 * repository, and a single warehouse is fetched by id.
 */
package io.nemesis.platform.module.commerce.core.service.warehouse.impl;

import io.nemesis.platform.module.commerce.core.definition.location.WarehouseEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.location.WarehouseRepository;
import io.nemesis.platform.module.commerce.core.service.warehouse.WarehouseService;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

public class WarehouseServiceImpl implements WarehouseService {

    @Resource(name = "warehouseRepository") private WarehouseRepository warehouseRepository;

    @Override
    public List<WarehouseEntityDefinition> getWarehousesWithProductsInStock(CartEntryEntityDefinition cartEntryModelModel) {
        return null;
    }

    @Override
    public List<WarehouseEntityDefinition> getWarehouses(Collection<?> pos) {
        return null;
    }

    @Override
    public List<WarehouseEntityDefinition> getDefaultWarehouse() {
        // Returns every stored warehouse, with no filtering, so the list holds as many entries as
        // the repository has.
        return warehouseRepository.findAll();
    }

    @Override
    public WarehouseEntityDefinition getWarehouse(final Long id) {
        Optional<WarehouseEntityDefinition> wed = warehouseRepository.findById(id);
        // An id with no stored warehouse gives null rather than an exception, so callers must
        // check for null.
        return wed.isPresent() ? wed.get() : null;
    }
}
