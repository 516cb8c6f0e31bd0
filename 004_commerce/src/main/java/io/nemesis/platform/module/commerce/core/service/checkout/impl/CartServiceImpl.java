/*
 * Keeps a shopper's cart and turns it into an order. The session stores the current cart's id, and
 * that id is resolved again on each `getSessionCart` call, falling back to the lookup strategy or
 * to a freshly persisted empty cart. Adding and updating entries goes through the same steps: a
 * stock check in `getAllowedCartAdjustmentForEntity`, then merging into an existing entry or
 * inserting a numbered one, then persisting and recalculating the cart. The result is reported as
 * a `CommerceCartModification` with the status "success" or "lowStock". Placing an order runs the
 * interceptors, renumbers the entries, creates and submits the order, clears the session cart and
 * publishes an event.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.impl;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.definition.location.StoreEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.definition.AbstractStockableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.PickupStoreCartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.InStockStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractPurchasableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.SalesApplicationDefinition;
import io.nemesis.platform.module.commerce.core.event.OrderPlacedEvent;
import io.nemesis.platform.module.commerce.core.exception.cart.CommerceCartModificationException;
import io.nemesis.platform.module.commerce.core.factory.CartEntryFactory;
import io.nemesis.platform.module.commerce.core.interceptor.OrderInterceptor;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.CartRepository;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CalculationService;
import io.nemesis.platform.module.commerce.core.service.cart.strategies.CartValidationStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.order.OrderService;
import io.nemesis.platform.module.commerce.core.service.stock.StockService;
import io.nemesis.platform.module.commerce.core.service.strategy.CartLookupStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.javamoney.moneta.Money;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class CartServiceImpl implements CartService {

	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	/**
	 * Name this implementation is known by.
	 */
	public static final String	NAME					= "defaultCartService";

	/**
	 * Session attribute key whose value is the cart's database id (a Long), not the cart entity
	 * itself.
	 */
	public static final String SESSION_CART_PARAMETER_NAME    = "cart";
	/**
	 * Sentinel entry number meaning "place after the current last entry". Any entry number below
	 * it is rejected by `addNewEntry`.
	 */
	private static final int APPEND_AS_LAST = -1;

	/**
	 * Its `isEnableNegativePrices` flag also decides whether cart entry quantities may drop below
	 * zero in `updateQuantityForCartEntry`.
	 */
	@Autowired
	private NemesisCommerceProperties nemesisCommerceProperties;

	@Resource(name = "unitRepository")
	private UnitRepository unitRepository;

	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Resource(name = "cartRepository")
	private CartRepository cartRepository;
	
	@Resource(name = "sessionService")
	private SessionService					sessionService;

	@Resource(name = "entityService")
	private EntityService entityService;

	@Resource(name = "userService")
	private UserService<CustomerEntityDefinition> userService;

	@Resource(name = "siteService")
	private SiteService<CommerceSiteEntityDefinition> siteService;

	@Resource(name = "cartEntryFactory")
	private CartEntryFactory cartEntryFactory;

	@Resource(name = "commerceI18NService")
	private CommerceI18NService i18nService;

	@Resource(name = "calculationService")
	private CalculationService calculationService;

	@Resource(name = "stockService")
	private StockService stockService;

	@Resource(name = "cartLookupStrategy")
	private CartLookupStrategy cartLookupStrategy;

	@Resource(name = "cartValidationStrategy")
	private CartValidationStrategy cartValidationStrategy;

	@Resource(name = "deliveryService")
	private DeliveryService deliveryService;

	@Autowired
	private ApplicationEventPublisher publisher;

	/**
	 * Optional, so this stays null when no interceptor beans exist. The before and after order
	 * hooks check for null first.
	 */
	@Autowired(required = false)
	private List<OrderInterceptor> orderInterceptors;

	@Resource(name = "orderService")
	private OrderService orderService;



	@Override
	public List<CartEntryEntityDefinition> getEntriesForItem(final CartEntityDefinition cart,
															 final AbstractStockableEntityDefinition item) {

		// Always returns a new list, empty when the cart or its entries are null, so callers may
		// iterate it without null checks.
		List<CartEntryEntityDefinition> result = new ArrayList();

		if ((cart != null) && (cart.getEntries() != null)) {
			// Matches by the entity's `equals`, ignoring the unit, so entries of one product in
			// different units all appear here.
			result.addAll(cart.getEntries()
					.stream()
					.filter(entry -> entry.getEntity().equals(item))
					.collect(Collectors.toList()));
		}
		return result;
	}

	@Override
	@CheckForNull
	public CartEntryEntityDefinition getEntryForNumber(final CartEntityDefinition cart, final int number) {

		// Walks the entries linearly and returns the first whose number equals the requested one,
		// or null if none matches.
		final List<CartEntryEntityDefinition> entries = cart.getEntries();
		if ((entries != null) && !entries.isEmpty()) {
			final Integer requestedEntryNumber = Integer.valueOf(number);

			for (final CartEntryEntityDefinition entry : entries) {
				if ((entry != null) && requestedEntryNumber.equals(entry.getEntryNumber())) {
					return entry;
				}
			}
		}
		return null;
	}

	@Override
	public Long getCartTotalUnitCount(CartEntityDefinition cart) {
		// Sums every entry's quantity via `getEntryTotalUnitCount`; for example, entries of 2 and
		// 3 give 5.
		Long totalUnitCount = Long.valueOf(0L);
		if(cart.getEntries() != null) {
			for (final CartEntryEntityDefinition entry : cart.getEntries()) {
				totalUnitCount = Long.valueOf(totalUnitCount.longValue() + getEntryTotalUnitCount(entry).longValue());
			}
		}
		return totalUnitCount;
	}

	@Override
	public Long getEntryTotalUnitCount(CartEntryEntityDefinition entry) {
		// The unit count of an entry is its raw quantity, with no conversion between units.
		return entry.getQuantity();
	}

	@Override
	public CartEntryEntityDefinition addNewEntry(final CartEntityDefinition cart,
												 final AbstractPurchasableEntityDefinition item,
			final long qty, final UnitEntityDefinition unit,
			final StoreEntityDefinition store) {
		// Delegates with APPEND_AS_LAST so the new entry is numbered after the current last one.
		return addNewEntry(cart, item, qty, unit, APPEND_AS_LAST, store);
	}

	@Override
	public CartEntryEntityDefinition addNewEntry(final CartEntityDefinition cart,
			final AbstractPurchasableEntityDefinition item, final long qty, final UnitEntityDefinition unit,
			int entryNumber,
			final StoreEntityDefinition store) {

		// Wraps the loose arguments in a pickup-store request so both overloads share one path.
		// Passing true merges into a matching entry when there is one.
		PickupStoreCartEntryRequestDefinition cartEntryRequest = (PickupStoreCartEntryRequestDefinition)
				getEntityService().createPojo(PickupStoreCartEntryRequestDefinition.class);
		cartEntryRequest.setPickupStore(store);
		cartEntryRequest.setEntity(item);
		cartEntryRequest.setUnit(unit);
		cartEntryRequest.setQuantity(qty);

		return addNewEntry(cart, cartEntryRequest, entryNumber, true);
	}

	@Override
	public CartEntryEntityDefinition addNewEntry(@NonNull final CartEntityDefinition cart,
												 @NonNull final CartEntryRequestDefinition cartEntryRequest,
												 final int number,
												 final boolean addToPresent) {
		// Both arguments are checked at run time as well, because the NonNull annotations are not
		// enforced.
		Assert.notNull(cartEntryRequest, "Parameter cartEntryRequest cannot be null!");
		Assert.notNull(cart, "Parameter cart cannot be null!");

		// Allowed values are -1 (append) or any non-negative position; for example, -2 fails here
		// before the cart is touched.
		if (number < APPEND_AS_LAST) {
			throw new IllegalArgumentException("Number must be greater or equal -1");
		}

		CartEntryEntityDefinition ret = null;

		// add to present first
		if (addToPresent) {
			// Merges into the first entry with the same item and an equal unit, where two null
			// units also count as equal. The requested number is ignored in that case, so the
			// merged entry keeps its position.
			for (final CartEntryEntityDefinition e : getEntriesForItem(cart, cartEntryRequest.getEntity())) {
				if (Objects.equals(cartEntryRequest.getUnit(), e.getUnit())) {
					// Adds to, rather than replaces, the quantity; for example, an entry of 2 plus
					// a request of 3 becomes 5. Clearing the calculated flag forces a reprice on
					// the next calculation.
					e.setQuantity(Long.valueOf(e.getQuantity().longValue() + cartEntryRequest.getQuantity()));
					e.setCalculated(Boolean.FALSE);
					ret = e;

					break;
				}
			}

		}

		// not added to present yet?
		if (ret == null) {
			// Only a freshly created entry is numbered and inserted, which also persists the cart.
			ret = cartEntryFactory.create(cart, cartEntryRequest);
			ret.setCalculated(Boolean.FALSE);

			addEntryAtPosition(cart, ret, number);
		}

		return ret;
	}

	@Override
	public CartEntityDefinition getCartForCode(final String code)
	{
		// The repository's result is cast, so a code that matches no cart yields whatever
		// `findByCode` returns for a miss.
		return (CartEntityDefinition) getCartRepository().findByCode(code);
	}

	@Override
	public CartEntityDefinition createCart() {
		return createCartInternal();
	}

	@Override
	@NonNull
    public CartEntityDefinition getSessionCart() {
        // Resolution order: the cart id in the session, then the lookup strategy when no id is
        // stored, then a new cart when neither yields one. The result is never null.
        CartEntityDefinition cart = null;
        Long id = (Long) getSessionService()
                .getAttribute(SESSION_CART_PARAMETER_NAME);

        if (id != null) {
            LOG.debug("getSessionCart() there is cart in the session: " + id);
            // An id in the session whose cart no longer exists leaves `cart` null, so a new cart
            // is created below rather than the strategy being asked.
            Optional<CartEntityDefinition> ced = getCartRepository().findById(id);
            if(ced.isPresent()) {
            	cart = ced.get();
            }
        }
        else {
            cart = cartLookupStrategy.getCart();
        }

        if (cart == null) {
            LOG.debug("getSessionCart() id is null - creating a new cart.");
            cart = createCartInternal();
        }

        // Writes the id back every time, so a strategy-found or newly created cart becomes the
        // session cart for later calls.
        setSessionCart(cart);

        return cart;
    }

	@Override
	public void setSessionCart(final CartEntityDefinition cart) {
		// Null is treated as a request to remove the session cart.
		if(cart == null) {
			removeSessionCart();
		} else {
			getSessionService().setAttribute(SESSION_CART_PARAMETER_NAME, cart.getId());
		}
	}

	@Override
	public void removeSessionCart() {
		// Rather than deleting the session attribute, this points the session at a newly created
		// empty cart. Because `getSessionCart` never returns null, the inner branch runs whenever
		// the strategy reports a cart.
		if(hasSessionCart()) {
			CartEntityDefinition sessionCart = getSessionCart();
			if(sessionCart != null) {
				setSessionCart(createCartInternal());
			}
		}
	}

	@Override
	public boolean hasSessionCart() {
		// Asks the lookup strategy, not the session attribute that `getSessionCart` reads first,
		// so the two can disagree.
		return cartLookupStrategy.hasCart();
	}

	@Override
	public boolean calculateCart(@NonNull final CartEntityDefinition cartEntity) {
		Assert.notNull(cartEntity, "Parameter cartEntity cannot be null!");

		LOG.debug("Calling calculateCart");

		// Always reports true; any failure surfaces only as an exception from the calculation
		// service.
		getCalculationService().calculate(cartEntity);

		return true;
	}

	@Override
	public void recalculateCart(@NonNull final CartEntityDefinition cartEntity) {
		Assert.notNull(cartEntity, "Parameter cartEntity cannot be null!");
		getCalculationService().recalculate(cartEntity);
	}

	@Override
	public List<CommerceCartModification> validateCart(@NonNull final CartEntityDefinition cartEntity) throws CommerceCartModificationException {
		Assert.notNull(cartEntity, "Parameter cartEntity cannot be null!");

		final List<CommerceCartModification> modifications = getCartValidationStrategy().validateCart(cartEntity);

		// Keeps only the outcomes whose status code is not "success", in the strategy's order. The
		// cart is then recalculated so totals reflect what the strategy changed.
		final List<CommerceCartModification> errorModifications = new ArrayList(modifications.size());

		errorModifications.addAll(modifications.stream()
				.filter(modification -> !"success".equals(modification.getStatusCode()))
				.collect(Collectors.toList()));

		calculateCart(cartEntity);

		return errorModifications;
	}

	@Override
	public CommerceCartModification addToCart(@NonNull final CartEntityDefinition cartEntity, @NonNull final CartEntryRequestDefinition cartEntryRequest,
			final boolean forceNewEntry)
			throws CommerceCartModificationException {
		Assert.notNull(cartEntity, "Parameter cartEntity cannot be null!");
		Assert.notNull(cartEntryRequest, "Parameter cartEntryRequest cannot be null!");

		LOG.debug("Calling add to cart:" + cartEntryRequest.getQuantity());

		// The cart is persisted before any check, so it is saved even when the request is rejected
		// below.
		getEntityService().persist(cartEntity);

		// A base product that has a variant type cannot be bought directly; the shopper must pick
		// a concrete variant.
		if ((entityService.isEntityInstanceOf(cartEntryRequest.getEntity(), ProductEntityDefinition.class)
				&& ((ProductEntityDefinition) cartEntryRequest.getEntity()).getVariantType() != null)) {
			throw new CommerceCartModificationException("Choose a variant instead of the base product");
		}

		// Zero and negative quantities are refused here, unlike in `updateQuantityForCartEntry`.
		if (cartEntryRequest.getQuantity().longValue() < 1L) {
			throw new CommerceCartModificationException("Quantity must not be less than one");
		}


		// FORCEINSTOCK items skip the stock arithmetic and are added with the full requested
		// quantity.
		final InStockStatusDefinition inStockStatusDefinition = stockService.getInStockStatusForEntity(
				cartEntryRequest.getEntity());

		if (((inStockStatusDefinition != null)
				&& InStockStatusDefinition.Values.FORCEINSTOCK.name().equals(inStockStatusDefinition.name()))) {
			return createCommerceCartModification(cartEntity, cartEntryRequest, cartEntryRequest.getQuantity().longValue(), forceNewEntry, "success");
		}

		// Limits the addition to what stock allows given what is already in the cart; for example,
		// a request of 5 with only 3 more available adds 3 with status "lowStock".
		final long actualAllowedQuantityChange = getAllowedCartAdjustmentForEntity(cartEntity, cartEntryRequest.getEntity(),
				cartEntryRequest.getQuantity().longValue());
		if (actualAllowedQuantityChange > 0) {
			return createCommerceCartModification(cartEntity, cartEntryRequest, actualAllowedQuantityChange, forceNewEntry,
					actualAllowedQuantityChange == cartEntryRequest.getQuantity().longValue() ? "success" : "lowStock");
		}
		else {
			// Nothing can be added, so the cart is left unchanged. The result points at the first
			// existing entry for the item, or at null, and reports zero added.
			final Collection<CartEntryEntityDefinition> entries = getEntriesForItem(cartEntity, cartEntryRequest.getEntity());
			CommerceCartModification modification;
			if (CollectionUtils.isNotEmpty(entries)) {
				modification = new CommerceCartModification((CartEntryEntityDefinition) entries.iterator().next());
			}
			else {
				LOG.error("No stock and no entry for entity with id: " + cartEntryRequest.getEntity().getCode());
				modification = new CommerceCartModification(null);
			}
			modification.setStatusCode("lowStock");
			modification.setQuantityAdded(0L);

			return modification;
		}
	}

	@Override
    public CommerceCartModification updateQuantityForCartEntry(@NonNull final CartEntityDefinition cartEntity,
															   final int entryNumber,
															   final String productCode,
															   final String unitCode,
															   final long newQuantity) throws CommerceCartModificationException {
		// Updates only an existing entry; an unknown number throws instead of creating one.
		return updateQuantityForCartEntry(cartEntity, entryNumber, productCode, unitCode, newQuantity, false);
    }

	@Override
	public CommerceCartModification updateQuantityForCartEntry(@NonNull final CartEntityDefinition cartEntity,
															   final int entryNumber,
															   final String productCode,
															   final String unitCode,
															   final long newQuantity,
															   boolean createIfMissing) throws CommerceCartModificationException {
		Assert.notNull(cartEntity, "Parameter cartEntity cannot be null!");

		// Negative target quantities pass only when the negative-price flag is on.
		if (newQuantity < 0L) {
			if (!nemesisCommerceProperties.isEnableNegativePrices()) {
				throw new CommerceCartModificationException("New quantity must not be less than zero");
			}
		}

		CartEntryEntityDefinition entryToUpdate = getEntryForNumber(cartEntity, entryNumber);
		final long actualAllowedQuantityChange;
		final long entryNewQuantity;

		if (entryToUpdate != null) {
			// A differing product code swaps the entry's product before the stock check, so stock
			// is measured for the new product.
			if(productCode != null && !productCode.equals(entryToUpdate.getEntity().getCode())) {
				entryToUpdate.setEntity((AbstractPurchasableEntityDefinition) productRepository.findByCode(productCode));
			}
			//If entry found we have to adjust its quantity
			final long quantityToAdd = newQuantity - entryToUpdate.getQuantity();
			actualAllowedQuantityChange = getAllowedCartAdjustmentForEntity(cartEntity, entryToUpdate.getEntity(), quantityToAdd);
			entryNewQuantity = entryToUpdate.getQuantity() + actualAllowedQuantityChange;
			// An entry reaching zero, or going negative while negatives are disabled, is deleted
			// from storage and from the cart's list, and the cart is recalculated.
			if ((entryNewQuantity < 0L && !nemesisCommerceProperties.isEnableNegativePrices())
					|| entryNewQuantity == 0L) {
				getEntityService().remove(entryToUpdate);
				cartEntity.getEntries().remove(entryToUpdate);

				recalculateCart(cartEntity);

				final CommerceCartModification modification = new CommerceCartModification(entryToUpdate);
				modification.setQuantity(0L);
				// Reports the whole previous quantity as removed. The status is "success" only if
				// zero was asked for; otherwise stock limits forced the removal.
				modification.setQuantityAdded(-entryToUpdate.getQuantity().longValue());

				if (newQuantity == 0L) {
					modification.setStatusCode("success");
				} else {
					modification.setStatusCode("lowStock");
				}

				return modification;

			}

			// The unit is changed only for a non-empty code, and only after the removal check, so
			// a removed entry keeps its old unit.
			if(StringUtils.isNotEmpty(unitCode)) {
				entryToUpdate.setUnit((UnitEntityDefinition) unitRepository.findByCode(unitCode));
			}

			entryToUpdate.setQuantity(entryNewQuantity);
			entryToUpdate.setCalculated(Boolean.FALSE);

			// The entry is marked uncalculated first so the calculation reprices it at the new
			// quantity.
			calculateCart(cartEntity);
		} else {

			if (createIfMissing) {
				//we better do a proper duplication of the entry ?
				ProductEntityDefinition product = (ProductEntityDefinition) productRepository.findByCode(productCode);
				// Creates the entry at the requested number using the product's resolved unit and
				// no pickup store. Because addToPresent is true, it may instead merge into an
				// existing entry with the same product and unit.
				entryToUpdate = addNewEntry(cartEntity, product, newQuantity,
						getProductUnit(product), entryNumber, null);

				// The entry is persisted both before and after calculation, so values set by the
				// calculation are stored as well.
				getEntityService().persist(entryToUpdate);
				calculateCart(cartEntity);
				getEntityService().persist(entryToUpdate);

				// This path applies no stock limit, so the full requested quantity is reported as
				// added and the status below is "success".
				actualAllowedQuantityChange = newQuantity;
				entryNewQuantity = newQuantity;
			} else {
				throw new CommerceCartModificationException("Unknown entry number");
			}
		}

		final CommerceCartModification modification = new CommerceCartModification(entryToUpdate);
		modification.setQuantityAdded(actualAllowedQuantityChange);
		modification.setQuantity(entryNewQuantity);

		// The status compares the requested total with the granted total, not with the delta.
		if (newQuantity == entryNewQuantity) {
			modification.setStatusCode("success");
		}
		else {
			modification.setStatusCode("lowStock");
		}

		return modification;
	}

	@Override
	public UnitEntityDefinition getProductUnit(final ProductEntityDefinition productEntity) {
		// Climbs from a variant to its base product until a unit is set or a non-variant is
		// reached. A plain product without a unit yields null.
		if (productEntity.getUnit() == null
				&& getEntityService().isEntityInstanceOf(productEntity, VariantProductEntityDefinition.class)) {
			// Unproxying is needed so the cast to the variant type and `getBaseProduct` work on a
			// lazily loaded entity.
			return getProductUnit(((VariantProductEntityDefinition) getEntityService().initializeAndUnproxy(productEntity))
					.getBaseProduct());
		} else {
			return productEntity.getUnit();
		}
	}

	@Override
	public void updateQuantities(@NonNull final CartEntityDefinition cart, @NonNull final Map<Integer, Long> quantities) {
		Assert.notNull(cart, "Parameter cart cannot be null!");
		Assert.notNull(quantities, "Parameter quantities cannot be null!");

		// The map goes from entry number to new quantity. An empty map does nothing, not even a
		// recalculation.
		if (!MapUtils.isEmpty(quantities)) {
			final Collection<CartEntryEntityDefinition> toRemove = new LinkedList();
			final Collection<CartEntryEntityDefinition> toSave = new LinkedList();

			// All entry numbers are resolved before anything is removed or saved, so one unknown
			// number throws IllegalArgumentException and leaves the cart untouched.
			for (final Map.Entry<CartEntryEntityDefinition, Long> e : getEntryQuantityMap(cart, quantities).entrySet()) {
				final CartEntryEntityDefinition cartEntry = e.getKey();
				final Long quantity = e.getValue();

				// A null quantity or one below 1 deletes the entry; for example, {0: 3, 1: 0} sets
				// entry 0 to 3 and removes entry 1.
				if ((quantity != null) && (quantity.longValue() >= 1L)) {
					cartEntry.setQuantity(quantity);
					cartEntry.setCalculated(Boolean.FALSE);
					toSave.add(cartEntry);
				}
				else {
					toRemove.add(cartEntry);
				}
			}

			// Removals are applied before saves, and the cart is recalculated once at the end.
			getEntityService().removeAll(toRemove);
			getEntityService().persistAll(toSave.toArray(new CartEntryEntityDefinition[toSave.size()]));

			calculateCart(cart);
		}
	}

	@Override
	public void appendToCart(final CartEntityDefinition sourceCart, final CartEntityDefinition targetCart) {
	}

	@Override
	public void transferCurrentCart(@NonNull final CustomerEntityDefinition user) {
		Assert.notNull(user, "Parameter user cannot be null!");
		// Delegates to the lookup strategy only when it reports a cart for the current session.
		if (hasSessionCart()) {
			cartLookupStrategy.transferCurrentCart(user);
		}
	}

	@Override
	public void changeSessionCartCurrency(@NonNull final CurrencyUnit currency) {
		Assert.notNull(currency, "Parameter currency cannot be null");

		if (hasSessionCart()) {
			// The currency is changed on the stored cart and persisted.
			final CartEntityDefinition sessionCart = getSessionCart();
			sessionCart.setCurrency(currency);
			getEntityService().persist(sessionCart);
		}
	}

	@Override
	public OrderEntityDefinition placeOrder(@NonNull final CartEntityDefinition cartEntity) throws InvalidCartException {
		// Orders placed without a sales application are recorded as WEB.
		return placeOrder(cartEntity, SalesApplicationDefinition.Values.WEB);
	}

	@Override
	public OrderEntityDefinition placeOrder(@NonNull final CartEntityDefinition cartEntity, final SalesApplicationDefinition salesApplication)
			throws InvalidCartException {
		Assert.notNull(cartEntity, "Parameter cartEntity cannot be null!");

		CartEntityDefinition cart  = cartEntity;

		// Order of steps: pre-order interceptors may inspect or reject the cart before anything is
		// copied. Numbering is then made contiguous so the order's entries are copied with clean
		// numbers.
		beforePlaceOrder(cart);

		normalizeEntriesNumbers(cart);

		OrderEntityDefinition orderEntity = getOrderService().createOrderFromCart(cart);
		orderEntity.setSalesApplication(salesApplication);
		orderEntity.setCart(cartEntity);
		orderEntity.setStatus(OrderStatusDefinition.Values.CREATED);

		// The order is persisted before the session cart is cleared and before submission, so
		// later steps work on a saved order.
		getEntityService().persist(orderEntity);

		// Passing null goes through `removeSessionCart`, which switches the session to a new empty
		// cart and leaves the ordered cart linked to the order.
		setSessionCart(null);

		getOrderService().submitOrder(orderEntity);

		// Post-order interceptors run before the OrderPlacedEvent is published.
		afterPlaceOrder(orderEntity);

		return orderEntity;
	}

	@Override
	public List<CartEntryEntityDefinition> getPurchasableCartEntries(@NonNull CartEntityDefinition cartEntity) {
		// Every entry is considered purchasable; the cart's own list is returned.
		return cartEntity.getEntries();
	}

	protected CommerceCartModification createCommerceCartModification(final CartEntityDefinition cartEntity,
			final CartEntryRequestDefinition cartEntryRequest, Long quantity,final boolean forceNewEntry,
			final String status)
	{
		// The original requested quantity is captured before the request is overwritten with the
		// granted amount. Note that this mutates the caller's request object.
		Long requestedQuantity = cartEntryRequest.getQuantity();
		if(!Objects.equals(quantity, requestedQuantity)) {
			cartEntryRequest.setQuantity(quantity);
		}
		// forceNewEntry disables merging, so a new entry is always created and appended after the
		// last number.
		CartEntryEntityDefinition cartEntryEntity = addNewEntry(cartEntity, cartEntryRequest, APPEND_AS_LAST, !forceNewEntry);
		getEntityService().persist(cartEntryEntity);
		calculateCart(cartEntity);
		getEntityService().persist(cartEntryEntity);

		final CommerceCartModification modification = new CommerceCartModification(cartEntryEntity);
		modification.setQuantityAdded(quantity);
		// quantityAdded holds the amount granted and quantity holds the amount originally
		// requested; for example, a request of 5 with 3 granted reports 3 and 5.
		modification.setQuantity(requestedQuantity);
		modification.setStatusCode(status);

		return modification;
	}

	protected Map<CartEntryEntityDefinition, Long> getEntryQuantityMap(final CartEntityDefinition cart,
			final Map<Integer, Long> quantities) {
		// Works on a copy of the entry list. The LinkedHashMap keeps the order in which the
		// quantities were given.
		List<CartEntryEntityDefinition> entries = new ArrayList(cart.getEntries());
		Map<CartEntryEntityDefinition, Long> ret = new LinkedHashMap<>();

		for (Map.Entry<Integer, Long> q : quantities.entrySet()) {
			Integer entryNumber = q.getKey();
			Long quantity = q.getValue();
			ret.put(getEntry(entries, entryNumber), quantity);
		}

		return ret;
	}

	protected CartEntryEntityDefinition getEntry(final List<CartEntryEntityDefinition> entries, final Integer entryNumber) {
		for (CartEntryEntityDefinition e : entries) {
			// Numbers are compared with equals on Integer, so a null key throws a
			// NullPointerException rather than matching.
			if (entryNumber.equals(e.getEntryNumber())) {
				return e;
			}
		}

		throw new IllegalArgumentException("no cart entry found with entry number " + entryNumber + " (got " + entries + ")");

	}

	protected long getAllowedCartAdjustmentForEntity(final CartEntityDefinition cartEntity,
                                                     final AbstractStockableEntityDefinition item,
													 final long quantityToAdd) {
		// FORCEINSTOCK returns the request unchanged, even when it is negative.
		final InStockStatusDefinition inStockStatusDefinition = stockService.getInStockStatusForEntity(item);
		if ((inStockStatusDefinition != null)
				&& InStockStatusDefinition.Values.FORCEINSTOCK.name().equals(inStockStatusDefinition.name())) {
			return quantityToAdd;
		}

		// How many are in the cart?
		final long cartLevel = checkCartLevel(item, cartEntity);

		// How many are in stock ?
		final long stockLevel = stockService.getTotalStockLevelAmount(item);

		// Calculations work like this:
		// 1. How many will be in the cart if we add this quantity.
		// 2. Limit this according to the available stock
		// finally work out the actual quantity added by subtracting the
		// current cart level.
		final long newTotalQuantity = cartLevel + quantityToAdd;
		// The stock level caps the total, not the delta; for example, 3 in the cart, stock of 4
		// and a request for 2 give a total of 5, capped to 4, so only 1 is allowed. If the cart
		// already exceeds stock, the result is negative.
		final long newTotalQuantityAfterStockLimit = Math.min(newTotalQuantity, stockLevel);
		final long maximumQuantityAllowedToBeAdded = newTotalQuantityAfterStockLimit - cartLevel;
		return maximumQuantityAllowedToBeAdded;
	}

	/**
	 * Sums the quantities of every entry for the item, across all units.
	 */
	protected long checkCartLevel(final AbstractStockableEntityDefinition item, final CartEntityDefinition cartEntity) {
		long cartLevel = 0L;

		// how many are in the cart?
		for (final CartEntryEntityDefinition entry : getEntriesForItem(cartEntity, item)) {
			cartLevel += entry.getQuantity().longValue();
		}
		return cartLevel;
	}

	protected int addEntryAtPosition(final CartEntityDefinition order, final CartEntryEntityDefinition entry, final int requested) {

		if (LOG.isDebugEnabled()) {
			LOG.debug("Adding entry [{}] at position [{}].", entry.getEntity().getCode(), Integer.valueOf(requested));
		}

		// A non-negative request keeps its number, and the existing entries are shifted to make
		// room; -1 is replaced by the next free number below.
		int ret = requested;

		final List<CartEntryEntityDefinition> all = new ArrayList<>();

		if (order.getEntries() != null) {
			all.addAll(order.getEntries());
		}

		final int lastIndex;
		final int lastIndexEntryNumberValue;
		if (all.isEmpty()) {
			lastIndex = 0;
			lastIndexEntryNumberValue = 0;
		}
		else {
			lastIndex = all.size() - 1;
			// Takes the number of the list's last element, not the highest number, as the base for
			// appending.
			lastIndexEntryNumberValue = all.get(lastIndex).getEntryNumber().intValue();
		}

		// Scanning in list order, the entry holding the requested number and every entry after it
		// move up by one. For example, entries 0, 1, 2 with a request of 1 become 0, 2, 3, and the
		// new entry gets 1.
		if (requested >= 0) {
			boolean foundEntryWithNumber = false;
			for (final CartEntryEntityDefinition currentEntry : all) {
				final int enr = currentEntry.getEntryNumber().intValue();
				if (foundEntryWithNumber) {
					currentEntry.setEntryNumber(Integer.valueOf(enr + 1));
				}
				else if (enr == requested) {
					foundEntryWithNumber = true;
					currentEntry.setEntryNumber(Integer.valueOf(currentEntry.getEntryNumber().intValue() + 1));
				}
				else if (enr > requested) {
					// Reaching a larger number without a match means the requested slot is a gap,
					// so nothing shifts; for example, entries 0 and 2 with a request of 1 stay
					// unchanged.
					break;
				}
			}
		}
		else {
			// use the number following the last entry's number
			ret = all.isEmpty() ? 0 : lastIndexEntryNumberValue + 1;
		}

		// set number on entry
		entry.setEntryNumber(Integer.valueOf(ret));
		LOG.debug("Added entry [{}] at position [{}].", entry.getEntity().getCode(), Integer.valueOf(ret));

		// A new list is built rather than adding to the existing one, so this also works when the
		// cart holds an immutable list such as the empty list set on a new cart. The new entry
		// goes at the end of the list whatever its number.
		final List<CartEntryEntityDefinition> newEntries = new ArrayList<>();
		newEntries.addAll(all);
		newEntries.add(entry);
		order.setEntries(newEntries);

		// Persisting the cart stores the new entry together with any renumbered ones.
		getEntityService().persist(order);

		return ret;
	}

	protected void beforePlaceOrder(@NonNull final CartEntityDefinition cartEntity) {
		if(orderInterceptors != null) {
			// Interceptors run in the list's order. An exception from any of them aborts order
			// placement before the order is created.
			orderInterceptors.forEach(oi -> oi.prePlaceOrder(cartEntity));
		}
	}

	protected CartEntityDefinition createCartInternal() {
		LOG.debug("Creating cart ...");
		// Site, user and currency come from the current request context, so the cart belongs to
		// whoever is active when it is made.
		final CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) getSiteService().getCurrentSite();
		final UserEntityDefinition user = getUserService().getCurrentUser();

		final CurrencyUnit currency = getI18nService().getCurrentCurrency();

		final CartEntityDefinition cart = (CartEntityDefinition) getEntityService().create(CartEntityDefinition.class);
		cart.setUser(user);
		cart.setCurrency(currency);
		if (site != null) {
			// Net pricing is copied only when a site is known; otherwise it keeps the entity's
			// default.
			cart.setNet(site.isNet());
		}
		cart.setSite(site);
		// Starts with an immutable empty list, which is why entries are added by replacing the
		// list in `addEntryAtPosition`.
		cart.setEntries(Collections.emptyList());

		// All money totals start at zero in the cart's currency, so the cart has valid amounts
		// before the first calculation.
		cart.setTotalAmount(Money.of(Integer.valueOf(0), currency));
		cart.setSubTotal(Money.of(Integer.valueOf(0), currency));
		cart.setDiscountAmount(Money.of(Integer.valueOf(0), currency));
		cart.setTotalTax(Money.of(Integer.valueOf(0), currency));

		getEntityService().persist(cart);

		return cart;
	}

	protected void afterPlaceOrder(@NonNull final OrderEntityDefinition orderEntity) {

		if(orderInterceptors != null) {
			orderInterceptors.forEach(oi -> oi.postPlaceOrder(orderEntity));
		}

		// The event is published only after every post-order interceptor returns.
		publisher.publishEvent(new OrderPlacedEvent(orderEntity));
	}

	protected void normalizeEntriesNumbers(final CartEntityDefinition cartEntity) {
		List<CartEntryEntityDefinition> allEntries = new ArrayList(cartEntity.getEntries());
		// Sorts by the current numbers and reassigns 0 to n-1 to close gaps and duplicates; for
		// example, 0, 3, 5 become 0, 1, 2. A null entry number makes the sort throw.
		Collections.sort(allEntries, Comparator.comparing(CartEntryEntityDefinition::getEntryNumber));

		for (int i = 0; i < allEntries.size(); i++) {
			CartEntryEntityDefinition cartEntryEntity = allEntries.get(i);
			cartEntryEntity.setEntryNumber(i);
			getEntityService().persist(cartEntryEntity);
		}
	}

	/**
	 * Several methods use the fields directly instead of these getters, so overriding a getter in
	 * a subclass does not redirect those calls.
	 */
	public ProductRepository getProductRepository() {
		return productRepository;
	}

	public CartRepository getCartRepository() {
		return cartRepository;
	}

	public SessionService getSessionService() {
		return sessionService;
	}

	public EntityService getEntityService() {
		return entityService;
	}

	public UserService<CustomerEntityDefinition> getUserService() {
		return userService;
	}

	public SiteService<CommerceSiteEntityDefinition> getSiteService() {
		return siteService;
	}

	public CommerceI18NService getI18nService() {
		return i18nService;
	}

	public CalculationService getCalculationService() {
		return calculationService;
	}

	public StockService getStockService() {
		return stockService;
	}

	public CartLookupStrategy getCartLookupStrategy() {
		return cartLookupStrategy;
	}

	public CartValidationStrategy getCartValidationStrategy() {
		return cartValidationStrategy;
	}

	public DeliveryService getDeliveryService() {
		return deliveryService;
	}

	public ApplicationEventPublisher getPublisher() {
		return publisher;
	}

	public List<OrderInterceptor> getOrderInterceptors() {
		return orderInterceptors;
	}

	public OrderService getOrderService() {
		return orderService;
	}

}
