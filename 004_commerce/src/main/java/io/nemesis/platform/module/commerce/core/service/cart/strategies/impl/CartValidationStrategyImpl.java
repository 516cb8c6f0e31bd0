/*
 * Checks each cart entry against current stock and rewrites, moves or removes entries so the cart
 * matches what can be supplied. validateCart hands every entry to validateCartEntry, which reads
 * the stock level for the entry's pickup store or the current site, and the cart's total quantity
 * for the same product. It then returns one of the statuses "unavailable", "movedFromPOSToStore",
 * "noStock", "lowStock" or "success". Every branch that removes or persists an entry through the
 * entity service then refreshes the cart so its entries reflect the change.
 */
package io.nemesis.platform.module.commerce.core.service.cart.strategies.impl;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.location.StoreEntityDefinition;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.AccountService;
import io.nemesis.platform.module.commerce.core.definition.AbstractStockableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.location.CommerceStoreEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;
import io.nemesis.platform.module.commerce.core.service.cart.strategies.CartValidationStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;
import io.nemesis.platform.module.commerce.core.service.stock.StockService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class CartValidationStrategyImpl implements CartValidationStrategy
{
	/**
	 * Collaborators are injected by bean name; the protected methods mostly reach them through the
	 * public getters at the end of the class.
	 */
	@Resource(name = "productRepository")
	private ProductRepository productRepository;
	@Resource(name = "entityService")
	private EntityService entityService;
	@Resource(name = "cartService")
	private CartService cartService;
	@Resource(name = "productService")
	private ProductService productService;
	@Resource(name = "stockService")
	private StockService stockService;
	@Resource(name = "siteService")
	private SiteService<SiteEntityDefinition> siteService;
	@Resource(name = "accountService")
	private AccountService accountService;

	@Override
	public List<CommerceCartModification> validateCart(final @NonNull CartEntityDefinition cartEntity)
	{
		Assert.notNull(cartEntity, "Parameter cartEntity cannot be null!");

		// A null or empty entry collection yields an empty list, never null, and touches no
		// persistence.
		if (cartEntity.getEntries() == null || cartEntity.getEntries().isEmpty())
		{
			return Collections.emptyList();
		}
		final List<CommerceCartModification> modifications = new ArrayList<>();

		final Iterator<CartEntryEntityDefinition> iterator = cartEntity.getEntries().iterator();
		while (iterator.hasNext())
		{
			final CartEntryEntityDefinition cartEntryEntityDefinition = iterator.next();
			// Each entry adds exactly one modification, in the order the cart's entry collection
			// iterates.
			modifications.add(validateCartEntry(cartEntity, cartEntryEntityDefinition));
		}
		return modifications;
	}

	protected CommerceCartModification validateCartEntry(final CartEntityDefinition cartEntity,
			final CartEntryEntityDefinition cartEntryEntity)
	{

		final AbstractStockableEntityDefinition item = cartEntryEntity.getEntity();
		if (item == null)
		{
			//the cartEntryEntity doesn't contain item reference any more. it means item was already deleted.
			//so don't validate the non-existent item anymore.
			final CartEntryEntityDefinition entry = entityService.create(CartEntryEntityDefinition.class);
			entry.setEntity(cartEntryEntity.getEntity());

			final CommerceCartModification modification = new CommerceCartModification(entry);
			modification.setStatusCode("unavailable");
			modification.setQuantityAdded(0L);
			modification.setQuantity(0L);
			getEntityService().remove(cartEntryEntity);
			getEntityService().refresh(cartEntity);
			return modification;
		}

		// stockLevel may be null, while cartLevel sums the quantities of every entry for the same
		// product in this cart.
		final Long stockLevel = getStockLevel(cartEntryEntity);
		final long cartLevel = getCartLevel(cartEntryEntity, cartEntity);
		// The entry's own quantity is unboxed here, so it must be non-null, unlike the
		// null-tolerant sum in getCartLevel.
		final long cartEntryLevel = cartEntryEntity.getQuantity();
		final long newCartEntryLevel;
		Long stockLevelForProductInBaseStore = null;

		if (stockLevel != null)
		{
			// A pickup entry whose store has zero or negative stock falls back to site stock: with
			// 5 requested and site stock 4, the new level is 4.
			if (isProductNotAvailableInPOS(cartEntryEntity, stockLevel))
			{
				stockLevelForProductInBaseStore = getStockService().getStockLevelForEntityAndSite(cartEntryEntity.getEntity(),
						getSiteService().getCurrentSite());

				if (stockLevelForProductInBaseStore != null)
				{
					newCartEntryLevel = Math.min(cartEntryLevel, stockLevelForProductInBaseStore);
				}
				else
				{
					newCartEntryLevel = Math.min(cartEntryLevel, cartLevel);
				}
			}
			else
			{
				// Normal cap against known stock: with 5 requested and 3 in stock, the new level
				// is 3.
				newCartEntryLevel = Math.min(cartEntryLevel, stockLevel);
			}
		}
		else
		{
			newCartEntryLevel = Math.min(cartEntryLevel, cartLevel);
		}

		// If base store have stock, we need to either a) add product to a new line, or update existing line if its exists.
		if (stockLevelForProductInBaseStore != null && stockLevelForProductInBaseStore != 0)
		{
			CommerceCartModification modification;
			CartEntryEntityDefinition existingEntryForProduct = getExistingShipCartEntryForProduct(cartEntity,
					cartEntryEntity.getEntity());

			if (existingEntryForProduct != null)
			{
				modification = new CommerceCartModification(existingEntryForProduct);
				// The pickup entry is removed and its quantity merged into the existing delivery
				// entry rather than kept as a second line.
				getEntityService().remove(cartEntryEntity);

				// Example: cartLevel 6 and site stock 4 give quantityAdded 2 and updatedQuantity
				// 4. With site stock 10, quantityAdded is newCartEntryLevel and updatedQuantity is
				// 6.
				long quantityAdded = stockLevelForProductInBaseStore < cartLevel ? cartLevel - stockLevelForProductInBaseStore
						: newCartEntryLevel;
				modification.setQuantityAdded(quantityAdded);

				long updatedQuantity = stockLevelForProductInBaseStore > cartLevel ? cartLevel : stockLevelForProductInBaseStore;

				modification.setQuantity(updatedQuantity);
				existingEntryForProduct.setQuantity(updatedQuantity);

				getEntityService().persist(existingEntryForProduct);
			}
			else
			{
				// With no delivery line, this entry is converted in place. Clearing the pickup
				// store makes it a delivery line, and quantity reports the original request.
				modification = new CommerceCartModification(cartEntryEntity);
				modification.setQuantityAdded(newCartEntryLevel);
				modification.setQuantity(cartEntryLevel);
				cartEntryEntity.setPickupStore(null);
				cartEntryEntity.setQuantity(newCartEntryLevel);
				getEntityService().persist(cartEntryEntity);
			}

			modification.setStatusCode("movedFromPOSToStore");

			// Refresh after the remove or persist above so the cart's entries match storage before
			// the caller reads them.
			getEntityService().refresh(cartEntity);
			return modification;
			// If no stock in POS, or no stock anywhere, remove from cart and show message
		}
		else if ((stockLevel != null && stockLevel <= 0) || newCartEntryLevel < 0)
		{
			// The entry keeps the product and cart for reporting, while the real entry is removed.
			final CartEntryEntityDefinition entry = entityService.create(CartEntryEntityDefinition.class);
			CommerceCartModification modification = new CommerceCartModification(entry);
			modification.setStatusCode("noStock");
			modification.setQuantityAdded(0L);
			modification.setQuantity(cartEntryLevel);
			entry.setEntity(cartEntryEntity.getEntity());
			entry.setCart(cartEntity);
			getEntityService().remove(cartEntryEntity);
			getEntityService().refresh(cartEntity);
			return modification;
			// If some quantity available, set quantity and show message
		}
		else if (cartEntryLevel != newCartEntryLevel)
		{
			CommerceCartModification modification = new CommerceCartModification(cartEntryEntity);

			modification.setStatusCode("lowStock");
			modification.setQuantityAdded(newCartEntryLevel);
			modification.setQuantity(cartEntryLevel);
			cartEntryEntity.setQuantity(newCartEntryLevel);
			getEntityService().persist(cartEntryEntity);

			getEntityService().refresh(cartEntity);
			return modification;
		}
		else
		{
			// Nothing changed, so nothing is persisted and the cart is not refreshed.
			final CommerceCartModification modification = new CommerceCartModification(cartEntryEntity);
			modification.setStatusCode("success");
			modification.setQuantityAdded(cartEntryLevel);
			modification.setQuantity(cartEntryLevel);
			return modification;
		}
	}

	/**
	 * Retrieves ship cart entry from the cart
	 *
	 * @param cartModel
	 * @param product
	 * @return CartEntryEntityDefinition or null
	 */
	@CheckForNull
	protected CartEntryEntityDefinition getExistingShipCartEntryForProduct(final CartEntityDefinition cartModel,
			final AbstractStockableEntityDefinition product)
	{
		// A delivery entry is one without a pickup store; the first one in the order returned by
		// the cart service wins, and null means none exists.
		List<CartEntryEntityDefinition> entries = getCartService().getEntriesForItem(cartModel, product);

		for (CartEntryEntityDefinition entryModel : entries)
		{
			if (entryModel.getPickupStore() == null)
			{
				return entryModel;
			}
		}

		return null;
	}

	/**
	 * Checks to see if item is in a POS store, but there is no stock in that store.
	 *
	 * @param cartEntryEntity
	 * @param stockLevel
	 * @return
	 */
	protected boolean isProductNotAvailableInPOS(final CartEntryEntityDefinition cartEntryEntity, Long stockLevel)
	{
		// stockLevel is unboxed, so callers must pass a non-null value; only entries with a pickup
		// store can return true.
		return stockLevel <= 0 && hasStore(cartEntryEntity);
	}

	/**
	 * Retrieves the number of in stock items
	 *
	 * @param cartEntryEntity
	 * @return Long
	 */
	protected Long getStockLevel(final CartEntryEntityDefinition cartEntryEntity)
	{
		final AbstractStockableEntityDefinition product = cartEntryEntity.getEntity();
		final StoreEntityDefinition storeEntity = cartEntryEntity.getPickupStore();
		Long result;

		// Pickup entries query that store's stock and need the pickup store to be a
		// CommerceStoreEntityDefinition for the cast. Entries without one query the current site.
		if (hasStore(cartEntryEntity))
		{
			result = getStockService().getStockLevelForEntityAndStore(product, (CommerceStoreEntityDefinition) storeEntity);
		}
		else
		{
			result = getStockService().getStockLevelForEntityAndSite(product, getSiteService().getCurrentSite());
		}

		return result;
	}

	/**
	 * Detects if cart entry is from an POS store (or go from warehouse, per say)
	 *
	 * @param cartEntryEntity
	 * @return
	 */
	protected boolean hasStore(final CartEntryEntityDefinition cartEntryEntity)
	{
		return cartEntryEntity.getPickupStore() != null;
	}

	/**
	 * Returns the summation of the qty for all entries for a given product
	 *
	 * @param cartEntryEntity
	 * @param cartEntity
	 * @return long cartLevel
	 */
	protected long getCartLevel(final CartEntryEntityDefinition cartEntryEntity, final CartEntityDefinition cartEntity)
	{
		final AbstractStockableEntityDefinition product = cartEntryEntity.getEntity();
		long cartLevel = 0;

		for (CartEntryEntityDefinition next : getCartService().getEntriesForItem(cartEntity, product))
		{
			// Entries with a null quantity count as zero instead of failing the sum.
			cartLevel += next.getQuantity() == null ? 0 : next.getQuantity();
		}

		return cartLevel;
	}

	public ProductRepository getProductRepository()
	{
		return productRepository;
	}

	/**
	 * validateCartEntry does all creation, removal, persisting and refreshing through this
	 * service.
	 */
	public EntityService getEntityService()
	{
		return entityService;
	}

	public CartService getCartService()
	{
		return cartService;
	}

	public ProductService getProductService()
	{
		return productService;
	}

	/**
	 * Both stock lookups in this class, by store and by site, go through this service.
	 */
	public StockService getStockService()
	{
		return stockService;
	}

	public SiteService<SiteEntityDefinition> getSiteService()
	{
		return siteService;
	}

	public AccountService getAccountService()
	{
		return accountService;
	}
}
