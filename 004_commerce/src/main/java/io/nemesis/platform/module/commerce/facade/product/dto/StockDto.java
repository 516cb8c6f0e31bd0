/*
 * Serializable holder for a product's stock: a status value and a boxed amount, both set without
 * validation.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelStatusDefinition;

import java.io.Serializable;

public class StockDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Code of product stock level
     */
    private StockLevelStatusDefinition stockLevelStatus;

    /**
     * Amount of product in stock
     */
    private Long stockLevel;

    public StockLevelStatusDefinition getStockLevelStatus() {
        return stockLevelStatus;
    }

    public void setStockLevelStatus(StockLevelStatusDefinition stockLevelStatus) {
        this.stockLevelStatus = stockLevelStatus;
    }

    /**
     * The amount is a boxed Long, so null means "not set" rather than zero, and callers must check
     * before unboxing.
     */
    public Long getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Long stockLevel) {
        this.stockLevel = stockLevel;
    }
}
