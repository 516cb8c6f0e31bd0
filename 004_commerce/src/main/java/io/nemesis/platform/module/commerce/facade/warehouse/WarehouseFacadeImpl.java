/*
 * Sets a product's stock availability through a POST endpoint under /warehouse. The product is
 * looked up by its code, and the warehouse is the first entry of the warehouse service's default
 * warehouse list. The stock service then applies the new quantity to that product in that
 * warehouse, all inside one transaction.
 */
package io.nemesis.platform.module.commerce.facade.warehouse;

import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.module.commerce.core.definition.AbstractStockableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.location.WarehouseEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.stock.StockService;
import io.nemesis.platform.module.commerce.core.service.warehouse.WarehouseService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/warehouse")
public class WarehouseFacadeImpl implements WarehouseFacade {

    public static final String NAME = "warehouseFacadeImpl";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "warehouseService")
    private WarehouseService warehouseService;

    @Resource(name = "stockService")
    private StockService stockService;

    @Override
    @Transactional
    @Catalogable
    @PostMapping(value = "/updateStockQuantity")
    public void updateProductStockQuantity(final @NonNull @RequestParam("productCode") String productCode, final @RequestParam("availability") @NonNull Long availability) {
        // NonNull only marks intent, so these Spring asserts are what reject a null parameter at
        // runtime, by throwing IllegalArgumentException.
        Assert.notNull(productCode, "Parameter productCode cannot be null!");
        Assert.notNull(availability, "Parameter availability cannot be null!");
        // The product found by code is cast to a stockable entity and the first default warehouse
        // to a warehouse entity. Both casts must hold for the objects these lookups return.
        this.stockService.updateEntityStockQuantityInWarehouse(
                (AbstractStockableEntityDefinition) this.productRepository.findByCode(productCode), availability,
                (WarehouseEntityDefinition) this.warehouseService.getDefaultWarehouse().get(0));
    }

}
