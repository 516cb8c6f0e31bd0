package io.nemesis.platform.module.commerce.core.service.stock;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.AbstractStockableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.InStockStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.location.CommerceStoreEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.location.WarehouseEntityDefinition;
import io.nemesis.platform.module.commerce.core.exception.stock.InsufficientStockLevelException;

import java.util.Collection;

import org.springframework.lang.NonNull;

/**
 * Stock queries and reservation updates for stockable entities, working on their stock levels per
 * warehouse.
 */
public interface StockService {
	public static final String NAME = "stockService";
	/**
	 * Sums the actual amount of all the entity's stock levels. Returns 0 when it has none.
	 */
	Long getTotalStockLevelAmount(AbstractStockableEntityDefinition entity);

	/**
	 * Retrieves the availability of a given entity in a given {@link SiteEntityDefinition}
	 *
	 * @param entity
	 *            to check availability for
	 * @param site
	 *            to check availability of product in
	 * @return amount of entity in stock in site (can be negative if more
	 *         reservations)
	 */
	@CheckForNull
	Long getStockLevelForEntityAndSite(
			@NonNull AbstractStockableEntityDefinition entity,
			SiteEntityDefinition site);

	/**
	 * Retrieves the availability of a given entity in the {@link CommerceStoreEntityDefinition}
	 *
	 * @param entity
	 *            to check availability for
	 * @param baseStore
	 *            to check availability of entity in
	 * @return available amount of entity in baseStore
	 */
	@CheckForNull
	Long getStockLevelForEntityAndStore(@NonNull AbstractStockableEntityDefinition entity,
			@NonNull CommerceStoreEntityDefinition baseStore);

	/**
	 * Retrieves the availability of an entity in a given warehouse
	 *
	 * @param entity
	 *            to get available level for
	 * @param warehouse
	 *            to check availability in
	 * @return the available level for an entity in a given warehouse
	 */
	Long getStockLevelForEntityAndWarehouse(@NonNull AbstractStockableEntityDefinition entity,
			@NonNull WarehouseEntityDefinition warehouse);

	/**
	 * Adds amount to the reserved count of the entity's level in the warehouse. Throws if reserved
	 * would exceed available plus overselling. Does nothing when the warehouse has no level.
	 */
	void reserve(@NonNull AbstractStockableEntityDefinition entity,
			@NonNull WarehouseEntityDefinition warehouse, @NonNull Integer amount, String comment)
					throws InsufficientStockLevelException;

	/**
	 * Lowers the reserved count of the entity's level in the warehouse by amount. Does nothing
	 * when the warehouse has no level.
	 */
	void release(@NonNull AbstractStockableEntityDefinition entity,
			@NonNull WarehouseEntityDefinition warehouse, @NonNull Integer amount, String comment);

	/**
	 * Status for the entity's levels, or the base product's levels when it has none. Always
	 * OUTOFSTOCK when no default warehouse exists.
	 */
	StockLevelStatusDefinition getStockLevelStatusForEntity(
			@NonNull AbstractStockableEntityDefinition entity);

	/**
	 *
	 * @param stockLevels
	 *            Must not be null
	 * @return the calculated actual amount in the stockLevels depending on the
	 *         inStockStatus value
	 */
	Long calculateTotalActualAmount(
			@NonNull Collection<? extends StockLevelEntityDefinition> stockLevels);

	/**
	 * First non-null in-stock status among the entity's levels. Null when there is none or the
	 * stock system is off.
	 */
	@CheckForNull
	InStockStatusDefinition getInStockStatusForEntity(
			@NonNull AbstractStockableEntityDefinition entity);

	/**
	 * Update entity stock level in specified warehouse
	 */
	void updateEntityStockQuantityInWarehouse(@NonNull AbstractStockableEntityDefinition entity,
			@NonNull Long availability, @NonNull WarehouseEntityDefinition warehouse);

}
