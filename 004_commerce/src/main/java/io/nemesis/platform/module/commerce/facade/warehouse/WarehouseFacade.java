/*
 * Declares one operation: setting a product's stock availability, given the product's code.
 */
package io.nemesis.platform.module.commerce.facade.warehouse;

import org.springframework.lang.NonNull;

public interface WarehouseFacade {

    String NAME = "warehouseFacade";

    void updateProductStockQuantity(final @NonNull String productCode, final @NonNull Long availability);

}
