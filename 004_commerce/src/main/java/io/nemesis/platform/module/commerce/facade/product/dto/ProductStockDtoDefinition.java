/*
 * Fragment exposing a product's stock status and level as one holder.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

public interface ProductStockDtoDefinition {
    StockDto getStock();
    void setStock(StockDto stock);
}
