package io.nemesis.platform.module.commerce.core.service.strategy;

import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelStatusDefinition;

import java.util.Collection;

/**
 * Stock level status strategy that check the stock level and get its status
 */
public interface StockLevelStatusStrategy {

    /**
     * Bean name for the interface.
     */
    String NAME = "stockLevelStatusStrategy";

    /**
     * Check the inStock status of stockLevel entity.
     *
     * @param productStock the definition to check
     * @return status of the stockLevel.
     */
    public StockLevelStatusDefinition checkStatus(final StockLevelEntityDefinition productStock);

    /**
     * Check the in stock status from stockLevels entities.
     *
     * @param productStocks the definitions to check
     * @return one of the status
     */
    public StockLevelStatusDefinition checkStatus(final Collection<? extends StockLevelEntityDefinition> productStocks);

}
