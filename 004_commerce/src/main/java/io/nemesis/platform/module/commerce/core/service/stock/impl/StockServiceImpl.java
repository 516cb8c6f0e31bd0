/*
 * Computes and adjusts stock quantities for stockable entities from the stock level records
 * attached to them. The total, store and warehouse lookups all feed into
 * calculateTotalActualAmount, which adds up available minus reserved, but a forced in-stock or
 * out-of-stock status ends the sum early. Reserve, release and quantity update each pick the first
 * stock level whose ship node equals the given warehouse, change it and save it through the
 * repository. The two status lookups read stock levels only when a default warehouse exists, and a
 * product with no levels of its own falls back to its base product's levels.
 */
package io.nemesis.platform.module.commerce.core.service.stock.impl;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.AbstractStockableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.InStockStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.location.CommerceStoreEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.location.WarehouseEntityDefinition;
import io.nemesis.platform.module.commerce.core.exception.stock.InsufficientStockLevelException;
import io.nemesis.platform.module.commerce.core.repository.jpa.stock.StockLevelRepository;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;
import io.nemesis.platform.module.commerce.core.service.stock.StockService;
import io.nemesis.platform.module.commerce.core.service.strategy.StockLevelStatusStrategy;
import io.nemesis.platform.module.commerce.core.service.warehouse.WarehouseService;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class StockServiceImpl implements StockService {
	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	/**
	 * Quantity reported when a stock level is forced in stock; it is returned through
	 * getForceInStockMaxQuantity, so a subclass can change it by overriding that getter.
	 */
	public static final long DEFAULT_FORCE_IN_STOCK_MAX_QUANTITY = 9999;

	@Resource(name = "stockLevelRepository")
	private StockLevelRepository stockLevelRepository;

	@Resource(name = "warehouseService")
	private WarehouseService warehouseService;

	@Resource(name = "entityService")
	private EntityService entityService;

	@Resource(name = "productService")
	private ProductService productService;

	@Resource(name = "stockLevelStatusStrategy")
	private StockLevelStatusStrategy stockLevelStatusStrategy;

	@Override
	public Long getTotalStockLevelAmount(AbstractStockableEntityDefinition entity) {
		Assert.notNull(entity, "Parameter entity cannot be null!");

		final Collection<? extends StockLevelEntityDefinition> stockLevels = entity
				.getStockLevels();
		// An entity with null or empty stock levels reports 0 here rather than reaching
		// calculateTotalActualAmount, which rejects a null collection.
		if (CollectionUtils.isEmpty(stockLevels)) {
			return 0L;
		}

		return calculateTotalActualAmount(stockLevels);
	}

	@Override
	public Long getStockLevelForEntityAndSite(
			@NonNull final AbstractStockableEntityDefinition entity,
			final SiteEntityDefinition site) {
		Assert.notNull(entity, "Parameter entity cannot be null!");
		return null;
	}

	@Override
	public Long getStockLevelForEntityAndStore(
			@NonNull final AbstractStockableEntityDefinition entity,
			@NonNull final CommerceStoreEntityDefinition store) {
		Assert.notNull(entity, "Parameter entity cannot be null!");
		Assert.notNull(store, "Parameter store cannot be null!");

		// A store with no warehouse of its own is measured against the first entry of the default
		// warehouse list.
		return getStockLevelForEntityAndWarehouse(entity, (store.getWarehouse() == null) ?
				warehouseService.getDefaultWarehouse().get(0) :
				store.getWarehouse());
	}

	@Override
	public Long getStockLevelForEntityAndWarehouse(
			@NonNull final AbstractStockableEntityDefinition entity,
			@NonNull final WarehouseEntityDefinition warehouse) {
		Assert.notNull(entity, "Parameter entity cannot be null!");
		// Levels with no ship node count toward every warehouse, together with those whose ship
		// node matches; for example, levels [no node: 5, W1: 3, W2: 4] give 8 for W1.
		return calculateTotalActualAmount(entity.getStockLevels().stream()
				.filter(sl -> sl.getShipNode() == null || warehouse.equals(sl.getShipNode())).collect(Collectors.toList()));
	}

	@Override
	public void reserve(
			@NonNull final AbstractStockableEntityDefinition entity,
			@NonNull final WarehouseEntityDefinition warehouse,
			@NonNull final Integer amount,
			final String comment)
			throws InsufficientStockLevelException {
		Assert.notNull(entity, "Parameter entity cannot be null!");
		Assert.notNull(warehouse, "Parameter warehouse cannot be null!");
		Assert.notNull(amount, "Parameter amount cannot be null!");

		if(amount < 0) {
			throw new IllegalArgumentException("Parameter amount must be > 0");
		}

		// Locks this service instance so that the read, check and write of the reserved count are
		// not interleaved with another reserve or release call on the same object.
		synchronized (this) {
			final Optional<StockLevelEntityDefinition> maybeCurrentStock =
					entity.getStockLevels().stream().filter(sl -> warehouse.equals(sl.getShipNode())).findFirst();
			if (maybeCurrentStock.isPresent()) {
				final StockLevelEntityDefinition currentStock = maybeCurrentStock.get();

				final Long reserved = currentStock.getReserved() == null ?
						amount :
						currentStock.getReserved() + amount;

				final long available = currentStock.getAvailable() == null ? 0L : currentStock.getAvailable();
				final Long availableToSell = currentStock.getOverSelling() == null ?
						available :
						available + currentStock.getOverSelling();
				// For example, available 10, overSelling 2 and already reserved 9: reserving 3
				// gives 12 and passes, while reserving 4 gives 13 > 12 and throws, and nothing is
				// saved.
				if (reserved > availableToSell) {
					throw new InsufficientStockLevelException(
					"Insufficient stock for stock level: [" + currentStock.getCode() + "]");
				}

				currentStock.setReserved(reserved);

				stockLevelRepository.save(currentStock);
			}
		}
	}

	@Override
	public void release(
			@NonNull final AbstractStockableEntityDefinition entity,
			@NonNull final WarehouseEntityDefinition warehouse,
			@NonNull final Integer amount,
			final String comment) {
		Assert.notNull(entity, "Parameter entity cannot be null!");
		Assert.notNull(warehouse, "Parameter warehouse cannot be null!");
		Assert.notNull(amount, "Parameter amount cannot be null!");

		if(amount < 0) {
			throw new IllegalArgumentException("Parameter amount must be > 0");
		}

		synchronized (this) {
			final Optional<StockLevelEntityDefinition> maybeCurrentStock =
					entity.getStockLevels().stream().filter(sl -> warehouse.equals(sl.getShipNode())).findFirst();
			if (maybeCurrentStock.isPresent()) {
				final StockLevelEntityDefinition currentStock = maybeCurrentStock.get();

				// A null reserved count becomes 0 whatever the amount; otherwise the amount is
				// subtracted, so reserved 5 released by 2 becomes 3.
				final Long reserved = currentStock.getReserved() == null ?
						0L :
						currentStock.getReserved() - amount;

				currentStock.setReserved(reserved);

				stockLevelRepository.save(currentStock);
			}
		}
	}

	@Override
	public StockLevelStatusDefinition getStockLevelStatusForEntity(@NonNull final AbstractStockableEntityDefinition entity){
		Assert.notNull(entity, "Parameter entity cannot be null!");

		// Without a default warehouse the answer is OUTOFSTOCK whatever the stock levels say.
		if (isStockSystemEnabled()) {
			Collection<? extends StockLevelEntityDefinition> stockLevels = entity.getStockLevels();
			if (CollectionUtils.isEmpty(stockLevels)) {
				if (entityService.isEntityInstanceOf(entity, ProductEntityDefinition.class)) {
					stockLevels = productService.getBaseProductForProduct((ProductEntityDefinition) entity).getStockLevels();
				}
			}
			// The strategy decides from the chosen levels, which may still be empty or null when
			// the fallback did not apply or found none.
			return stockLevelStatusStrategy.checkStatus(stockLevels);
		}
		return StockLevelStatusDefinition.Values.OUTOFSTOCK;
	}

	@Override
	public Long calculateTotalActualAmount(
			@NonNull final Collection<? extends StockLevelEntityDefinition> stockLevels) {
		Assert.notNull(stockLevels, "Parameter stockLevels cannot be null!");

		Long totalActualAmount = 0L;

		// Iteration order matters: the first level with a forced status decides the whole result
		// and discards what was already summed, so [available 5, FORCEOUTOFSTOCK] yields 0.
		for (final StockLevelEntityDefinition stockLevel : stockLevels) {
			if (InStockStatusDefinition.Values.FORCEINSTOCK.equals(stockLevel.getInStockStatus())) {
				return getForceInStockMaxQuantity();
			}
			if (InStockStatusDefinition.Values.FORCEOUTOFSTOCK.equals(stockLevel.getInStockStatus())) {
				return 0L;
			}

			// Null available and null reserved both count as 0, so available 7 with reserved null
			// gives 7.
			final long actualAmount = (stockLevel.getAvailable() == null ? 0
					: stockLevel.getAvailable().longValue())
					- (stockLevel.getReserved() == null ? 0 : stockLevel.getReserved());

			// A negative amount is added only when treatNegativeAsZero is explicitly false, since
			// BooleanUtils.isFalse returns false for null; available 2 and reserved 5 give -3,
			// which makes a total of 4 next to a level of 7 when the flag is false, but is skipped
			// when the flag is true or null.
			if (actualAmount > 0 || BooleanUtils.isFalse(stockLevel.isTreatNegativeAsZero())) {
				totalActualAmount += actualAmount;
			}
		}

		return totalActualAmount;
	}

	@Override
	public InStockStatusDefinition getInStockStatusForEntity(
			@NonNull final AbstractStockableEntityDefinition entity) {
		Assert.notNull(entity, "Parameter entity cannot be null!");

		// Stays null when the stock system is disabled, when no stock levels are found, or when
		// none of them carries a status.
		InStockStatusDefinition inStockStatus = null;
		if (isStockSystemEnabled()) {
			Collection<? extends StockLevelEntityDefinition> stockLevels = entity.getStockLevels();
			if (CollectionUtils.isEmpty(stockLevels)) {
				if (entityService.isEntityInstanceOf(entity, ProductEntityDefinition.class)) {
					stockLevels = productService.getBaseProductForProduct((ProductEntityDefinition) entity).getStockLevels();
				}
			}
			if (CollectionUtils.isNotEmpty(stockLevels)) {
				// The first non-null status in the collection's iteration order wins, and later
				// levels are not consulted.
				for (final StockLevelEntityDefinition stockLevel : stockLevels) {
					if (stockLevel.getInStockStatus() != null) {
						inStockStatus = stockLevel.getInStockStatus();
						break;
					}
				}
			}
		}

		return inStockStatus;
	}

	@Override
	public void updateEntityStockQuantityInWarehouse(@NonNull AbstractStockableEntityDefinition entity, @NonNull Long availability, @NonNull WarehouseEntityDefinition warehouse) {
		// The stored available value is replaced outright, not adjusted by a difference, and
		// reserved is left alone; if no level's ship node matches, nothing is created or saved.
		final Optional<StockLevelEntityDefinition> maybeCurrentStock =
				entity.getStockLevels().stream().filter(sl -> warehouse.equals(sl.getShipNode())).findFirst();
		if (maybeCurrentStock.isPresent()) {
			final StockLevelEntityDefinition currentStock = maybeCurrentStock.get();
			currentStock.setAvailable(availability);
			stockLevelRepository.save(currentStock);
		}
	}

	protected boolean isStockSystemEnabled() {
		// Both status lookups use this as the switch that turns the stock system on or off: it is
		// on only while the default warehouse list is non-empty.
		return !CollectionUtils.isEmpty(warehouseService.getDefaultWarehouse());
	}

	protected Long getForceInStockMaxQuantity() {
		return DEFAULT_FORCE_IN_STOCK_MAX_QUANTITY;
	}
}
