package io.nemesis.platform.module.commerce.core.service.checkout;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.definition.location.StoreEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.module.commerce.core.definition.AbstractStockableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractPurchasableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.SalesApplicationDefinition;
import io.nemesis.platform.module.commerce.core.exception.cart.CommerceCartModificationException;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;

import java.util.List;
import java.util.Map;

import javax.money.CurrencyUnit;

import org.springframework.lang.NonNull;

/**
 * Manages cart-to-entity relation and cart matching.
 */
public interface CartService
{
	String NAME = "cartService";

	/**
	 * Retrieves the cart entry for the given entry number.
	 *
	 * @param cartModel The cart definition
	 * @param entryNumber The number of the cart entry
	 * @return The cart entry
	 */
	@CheckForNull
	CartEntryEntityDefinition getEntryForNumber(final CartEntityDefinition cartModel, final int entryNumber);

	/**
	 * Retrieves a list of {@link CartEntryEntityDefinition}s, representing the entries in the given
	 * cart that reference the provided item definition.
	 *
	 * @param cartModel The cart definition
	 * @param product The product to check
	 * @return List&lt;CartEntryEntityDefinition&gt;
	 */
	List<CartEntryEntityDefinition> getEntriesForItem(CartEntityDefinition cartModel, AbstractStockableEntityDefinition product);

	/**
	 * Returns the total unit count of products in the cart.
	 *
	 * @param cartModel The cart to evaluate
	 * @return Long of the total
	 */
	Long getCartTotalUnitCount(final CartEntityDefinition cartModel);

	/**
	 * Returns the total unit count of products in the cart entry.
	 *
	 * @param cartEntryModel The cartEntry to evaluate
	 * @return Long of the total
	 */
	Long getEntryTotalUnitCount(final CartEntryEntityDefinition cartEntryModel);

	/**
	 * Creates a cart entity instance.
	 *
	 * @return CartEntityDefinition
	 */
	CartEntityDefinition createCart();

	/**
	 * Retrieve current session cart.
	 *
	 * @return CartEntityDefinition
	 */
	@NonNull
	CartEntityDefinition getSessionCart();

	/**
	 * Set the current session cart just like the {@code getSessionCart()} method would return.
	 *
	 * @param cartEntity The session cart
	 */
	void setSessionCart(final CartEntityDefinition cartEntity);

	/**
	 * Calculate the totals of each of the the entries and then recalculate the cart totals.
	 * <p>
	 * <b>NOTE</b>: Use {@link #recalculateCart} if updated cart information is required.
	 * </p>
	 *
	 * @param cartEntity The cart to be calculated
	 * @return true if it was recalculated. If the cart was already calculated, false is returned.
	 */
	boolean calculateCart(@NonNull final CartEntityDefinition cartEntity);

	/**
	 * Recalculate the cart, even if it's already been calculated.
	 *
	 * @param cartEntity The cart to be calculated
	 */
	void recalculateCart(@NonNull final CartEntityDefinition cartEntity);

	/**
	 * "Refresh" the cart, validating it with any backoffice logic.
	 * <p>
	 * This method will trigger a cart recalculation.
	 *
	 * @param cartEntity The cart to be validated
	 * @return List of cart modifications
	 */
	List<CommerceCartModification> validateCart(@NonNull final CartEntityDefinition cartEntity)
			throws CommerceCartModificationException;

	/**
	 * Add an item to the cart. The {@code addToCart} function returns a collection of {@link CommerceCartModification}
	 * , which are used to notify changes in the cart. Participants can define the way Carts are added, and calculated,
	 * with the basic mechanism looking like this:
	 * <ol>
	 * <li>If {@code addToCart} is called, verify if the entry already exists</li>
	 * <li>If it does, (adjust the existing entry)[updateQuantityForCartEntry] otherwise (create)[AddNewEntry]</li>
	 * <li>Validate the cart, passing in the new entry.</li>
	 * <li>Calculate the cart.</li>
	 * </ol>
	 * Simple participants might not care about the modifications, May need to create seperate
	 * {@link CartEntryEntityDefinition}.
	 *
	 * @param cartEntity The cart currently being operated on
	 * @param cartEntryRequest The details of a cart entry
	 * @param forceNewEntry If true a new entry for this Product and Shipping mode will be created
	 * @return The modification that represents the changes to the cart
	 * @throws CommerceCartModificationException
	 */

	CommerceCartModification addToCart(@NonNull final CartEntityDefinition cartEntity,
			@NonNull final CartEntryRequestDefinition cartEntryRequest, final boolean forceNewEntry)
			throws CommerceCartModificationException;

	/**
	 * Update a quantity for the cart entry given by the {@code entryNumber} to the {@code quantity}.
	 * <p>
	 * Called when quantity is updated in the cart, this performs similar tasks to {@code addToCart} outlined above:
	 * <ol>
	 * <li>Call {@code getEntryForNumber} to determine if the item can be updated.</li>
	 * <li>Adjust the quantity in the cart entry {@code setQuantity}.</li>
	 * <li>Validate the cart.</li>
	 * <li>Calculate the cart.</li>
	 * </ol>
	 *
	 * @param cartEntity The cart to update
	 * @param entryNumber The number of the entry to update.
	 * @param productCode
	 * @param unitCode
	 * @param quantity The new quantity for the product
	 * @return The CommerceCartModification that represents the changes to the cart by the update
	 * @throws CommerceCartModificationException In the case of any failures of the update
	 */
	CommerceCartModification updateQuantityForCartEntry(@NonNull final CartEntityDefinition cartEntity, final int entryNumber,
			final String productCode, final String unitCode, final long quantity) throws CommerceCartModificationException;

	/**
	 * Update the quantity for cart entry given by the {@code entryNumber} to the {@code quantity}.
	 * <p>
	 * This is essantially the same as calling
	 * {@link #updateQuantityForCartEntry(CartEntityDefinition, int, String, String, long)} but it also allows the
	 * removal of the cart entry from the cart when the quantity is set to 0.
	 * <p>
	 *
	 * @param cartEntity The cart to update
	 * @param entryNumber The number of the entry to update.
	 * @param productCode
	 * @param unitCode
	 * @param quantity The new quantity for the product
	 * @param allowRemoval If true when the quantity is 0 the cart entry is removed.
	 * @return The CommerceCartModification that represents the changes to the cart by the update
	 * @throws CommerceCartModificationException In the case of any failures of the update
	 */
	CommerceCartModification updateQuantityForCartEntry(@NonNull final CartEntityDefinition cartEntity, final int entryNumber,
			final String productCode, final String unitCode, final long quantity, final boolean allowRemoval)
			throws CommerceCartModificationException;

	/**
	 * Retrieves the product unit to be used, based on the parent category and default product unit.
	 *
	 * @param productModel The product to evaluate
	 * @return The product unit definition
	 */
	UnitEntityDefinition getProductUnit(final ProductEntityDefinition productModel);

	/**
	 * Retrieves the entry to be added or modified based on the {@code SHIPPING_MODE_RECENT} and the {@code productModel}
	 * of the {@code addToCartParams}.
	 *
	 * <p>
	 * The basic algorithm is as follows:
	 * <ol>
	 * <li>Iterate over each of the current entries in the cart.</li>
	 * <li>If there is not an entry that matches the shipping mode and product, return a new empty
	 * {@link CartEntryEntityDefinition}. Otherwise
	 * map the quantity to the {@code CommerceCartModification} and return the modified entry.</li>
	 * </ol>
	 *
	 * @param cartModel The cart currently being operated on
	 * @param purchasable
	 * @param quantity The quantity of the new entry
	 * @param unit The unit of measurement of the new entry
	 * @param pickupStoreModel
	 * @return The entry that is to be operated on.
	 */
	CartEntryEntityDefinition addNewEntry(final CartEntityDefinition cartModel, final AbstractPurchasableEntityDefinition purchasable,
			final long quantity, final UnitEntityDefinition unit, final StoreEntityDefinition pickupStoreModel);

	/**
	 * Retrieves the entry to be added or modified based on the {@code SHIPPING_MODE_RECENT} and the {@code productModel}
	 * of the {@code addToCartParams}.
	 *
	 * @param cartModel
	 * @param purchasable
	 * @param quantity
	 * @param unit
	 * @param entryNumber
	 * @param pickupStoreModel
	 * @return The entry that is to be operated on.
	 */
	CartEntryEntityDefinition addNewEntry(final CartEntityDefinition cartModel, final AbstractPurchasableEntityDefinition purchasable,
			final long quantity, final UnitEntityDefinition unit, final int entryNumber, final StoreEntityDefinition pickupStoreModel);

	/**
	 * Creates or picks the entry for a request at the given entry number; forceNewEntry asks for a
	 * separate entry.
	 */
	CartEntryEntityDefinition addNewEntry(@NonNull final CartEntityDefinition cartModel,
			@NonNull final CartEntryRequestDefinition cartEntryRequest, final int entryNumber, final boolean forceNewEntry);

	/**
	 * Attempts to remove the session cart and its entries from the persistance layer, and unlinks the
	 * {@link CustomerEntityDefinition} and store. The session cart is also unset.
	 */
	void removeSessionCart();

	/**
	 * Returns true if a cart exists in the cart service
	 *
	 * @return true if a session cart exists
	 */
	boolean hasSessionCart();

	/**
	 * Updates the cart entries quantities using the passed map of quantities to entry number.
	 *
	 * @param cartModel The cart to be updated.
	 * @param expectedEntryQuantities A map of entry no. to quantity
	 */
	void updateQuantities(@NonNull final CartEntityDefinition cartModel, @NonNull final Map<Integer, Long> expectedEntryQuantities);

	/**
	 * Appends to the first cart from the second. If the second cart is null, does nothing. If the fromCartModel is null
	 * and the toCartModel is not, sets the 'fromCartModel' cart as the 'toCartModel' cart otherwise appends the entries
	 * from the 'cartModel' to the 'fromCartModel'.
	 *
	 * @param fromCartModel The primary cart model
	 * @param toCartModel The secondary cart model appended to the primary cart model
	 */
	void appendToCart(final CartEntityDefinition fromCartModel, final CartEntityDefinition toCartModel);

	/**
	 * Switches the current cart for an anonymous session to an existing customer.
	 *
	 * @param customerModel The customer for the session cart to be transferred.
	 */
	void transferCurrentCart(@NonNull final CustomerEntityDefinition customerModel);

	/**
	 * Updates the session cart with the new currency model. Creates a session cart if one does not already exist. If the
	 * new currency model is not currently associated with the cart's store, does nothing.
	 *
	 * @param currencyModel the new currency model for the session cart.
	 */
	void changeSessionCartCurrency(@NonNull final CurrencyUnit currencyModel);

	/**
	 * Obtains a cart given the code.
	 *
	 * @param code
	 * @return CartEntityDefinition
	 */
	CartEntityDefinition getCartForCode(final String code);

	/**
	 * Places an end to a cart, which is saved as an order, and the caller will be notified for further evaluation with
	 * an exception.
	 *
	 * @param cartEntity
	 * @return OrderEntityDefinition The created order
	 * @throws InvalidCartException
	 */
	OrderEntityDefinition placeOrder(@NonNull final CartEntityDefinition cartEntity) throws InvalidCartException;

	/**
	 * Places an order for the given cart definition and sales application definition.
	 *
	 * @param cartEntity The cart definition
	 * @param salesApplication sales application definition
	 * @return OrderEntityDefinition The created order
	 * @throws InvalidCartException
	 */
	OrderEntityDefinition placeOrder(@NonNull final CartEntityDefinition cartEntity, final SalesApplicationDefinition salesApplication)
			throws InvalidCartException;

	/**
	 * Returns a list of purchasable cart entries.
	 *
	 * @param cartEntity cart definition
	 * @return A list of purchasable cart entries.
	 */
	List<CartEntryEntityDefinition> getPurchasableCartEntries(@NonNull CartEntityDefinition cartEntity);
}
