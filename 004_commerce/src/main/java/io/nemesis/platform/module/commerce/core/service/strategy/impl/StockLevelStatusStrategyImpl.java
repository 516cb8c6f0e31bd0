/*
 * Maps stock levels to in stock, low stock or out of stock. A single level is decided first by its
 * forced statuses, then by available minus reserved plus overselling compared with a threshold. A
 * collection is scanned level by level until one level is in stock. The threshold defaults to 5,
 * can be set, and is read for each level through an overridable hook.
 */
package io.nemesis.platform.module.commerce.core.service.strategy.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.catalog.InStockStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelStatusDefinition;
import io.nemesis.platform.module.commerce.core.service.strategy.StockLevelStatusStrategy;

import java.util.Collection;

/**
 * To get the instock status from stockLevel.
 * Strategy to implement. Check the stock  level and returns one of the status: inStock, outOfStock, lowStock.
 */
public class StockLevelStatusStrategyImpl implements StockLevelStatusStrategy {

	private final EntityService entityService;
	/**
	 * Counts at or below this value, but above zero, are low stock; with 5, a count of 5 is low
	 * and a count of 6 is in stock.
	 */
	private int defaultLowStockThreshold = 5;

	public StockLevelStatusStrategyImpl(final EntityService entityService) {
		this.entityService = entityService;
	}

	@Override
	public StockLevelStatusDefinition checkStatus(final StockLevelEntityDefinition stockLevelEntity) {
		final StockLevelStatusDefinition resultStatus;

		// A missing level counts as out of stock; forced statuses, compared by reference after
		// mapping through entityService, win over the stored numbers.
		if (stockLevelEntity == null) {
			resultStatus = StockLevelStatusDefinition.Values.OUTOFSTOCK;
		} else if (getEntityService().getEntityEnumFromDefinitionEnum(InStockStatusDefinition.Values.FORCEINSTOCK) == stockLevelEntity.getInStockStatus()) {
			resultStatus = StockLevelStatusDefinition.Values.INSTOCK;
		} else if (getEntityService().getEntityEnumFromDefinitionEnum(InStockStatusDefinition.Values.FORCEOUTOFSTOCK) == stockLevelEntity.getInStockStatus()) {
			resultStatus = StockLevelStatusDefinition.Values.OUTOFSTOCK;
		} else {
			// Null quantities count as zero.
			final long available = stockLevelEntity.getAvailable() != null ? stockLevelEntity.getAvailable() : 0;
			final long reserved = stockLevelEntity.getReserved() != null ? stockLevelEntity.getReserved() : 0;
			final long overselling = stockLevelEntity.getOverSelling() != null ? stockLevelEntity.getOverSelling() : 0;

			// Example: available 10, reserved 3 and overselling 0 give 7, above the default 5, so
			// in stock; available 6 and reserved 2 give 4, which is low stock; a result of 0 or
			// less is out of stock.
			final long result = available - reserved + overselling;
			if (result <= 0) {
				resultStatus = StockLevelStatusDefinition.Values.OUTOFSTOCK;
			} else if (result > getLowStockThresholdForStockLevel(stockLevelEntity)) {
				resultStatus = StockLevelStatusDefinition.Values.INSTOCK;
			} else {
				resultStatus = StockLevelStatusDefinition.Values.LOWSTOCK;
			}
		}
		return resultStatus;
	}

	/**
	 * Check the in stock status from stockLevels entities.
	 * 
	 * @param stockLevels
	 *           the definitions to check
	 * @return one of the status
	 */
	@Override
	public StockLevelStatusDefinition checkStatus(final Collection<? extends StockLevelEntityDefinition> stockLevels) {
		// Null or empty input stays out of stock. Otherwise the loop stops at the first in-stock
		// level; without one, the status of the last level wins, so a low-stock level followed by
		// an out-of-stock level gives out of stock.
		StockLevelStatusDefinition resultStatus = StockLevelStatusDefinition.Values.OUTOFSTOCK;
		if (stockLevels != null) {
			for (final StockLevelEntityDefinition level : stockLevels) {
				resultStatus = checkStatus(level);
				if (StockLevelStatusDefinition.Values.INSTOCK.name().equals(resultStatus.name())) {
					break;
				}
			}
		}
		return resultStatus;
	}

	public EntityService getEntityService() {
		return entityService;
	}

	/**
	 * Gets the low stock for a stock level threshold.
	 * 
	 * @param stockLevel
	 *           the stock level
	 * @return the threshold
	 */
	protected int getLowStockThresholdForStockLevel(final StockLevelEntityDefinition stockLevel) {
		// The level is not consulted here; a subclass may override this method to vary the
		// threshold for each level.
		return getDefaultLowStockThreshold();
	}

	public void setDefaultLowStockThreshold(final int defaultLowStockThreshold) {
		this.defaultLowStockThreshold = defaultLowStockThreshold;
	}

	public int getDefaultLowStockThreshold() {
		return defaultLowStockThreshold;
	}
}
