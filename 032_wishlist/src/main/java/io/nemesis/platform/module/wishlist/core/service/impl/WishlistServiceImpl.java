/*
 * Manages a customer's wishlists: it creates them, keeps a single default per customer, looks them
 * up by code and adds products either one at a time or from the whole session cart. Entries are
 * matched by product code, so adding a product that is already listed overwrites its desired
 * quantity and creates no second entry. All changes are saved through the entity service, and
 * lookups go through the wishlist repository. Each product added, new or merged, publishes a
 * ProductAddedToWishlistEvent. Moving the cart into a wishlist removes the session cart, but only
 * after every entry has been copied.
 */
package io.nemesis.platform.module.wishlist.core.service.impl;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractPurchasableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntityDefinition;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntryEntityDefinition;
import io.nemesis.platform.module.wishlist.core.event.ProductAddedToWishlistEvent;
import io.nemesis.platform.module.wishlist.core.repository.jpa.WishlistRepository;
import io.nemesis.platform.module.wishlist.core.service.WishlistService;
import io.nemesis.platform.util.NemesisAssert;
import io.nemesis.platform.util.exception.EntityNotFoundException;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

/**
 * Default {@linkplain WishlistService} implementation.
 *
 */
public class WishlistServiceImpl implements WishlistService {
    
	protected final Logger LOG = LoggerFactory.getLogger(getClass());

        
	/** The wishlist repository. */
        @Resource(name = "wishlistRepository")
	private WishlistRepository wishlistRepository;

        /** The user service. */
        @Resource(name = "userService")
	private UserService<CustomerEntityDefinition> userService;

        /** The entity service. */
        @Resource(name = "entityService")
	private EntityService entityService;

        /** The cart service. */
        @Resource(name = "cartService")
	private CartService cartService;

        /** The publisher. */
        @Autowired
        private ApplicationEventPublisher publisher;

	/**
	 * Rejects anonymous customers, creates the entity through the entity service, fills it from
	 * the arguments and persists it. When isDefault is true, the old defaults are switched off and
	 * persisted one by one before the new wishlist is saved.
	 */
	@Override
	public WishlistEntityDefinition createWishlist(@NonNull final CustomerEntityDefinition customer,
			final String name, final String description, final boolean isDefault, final boolean isPublic) {

		Assert.notNull(customer, "Parameter [customer] cannot be null!");

		if (this.userService.isAnonymousUser(customer)) {
			throw new IllegalArgumentException("Cannot create wishlist for anonymous user!");
		}

		final WishlistEntityDefinition wishlistEntity = this.entityService
				.create(WishlistEntityDefinition.class);

		wishlistEntity.setName(name);
		wishlistEntity.setDescription(description);
		wishlistEntity.setUser(customer);
		// Setting isDefault clears the flag on the customer's other wishlists, since
		// getDefaultWishlistOfUser requires exactly one default.
		if (isDefault) {
			wishlistRepository.findByUserEqualsAndDefaultWishlistIsTrue(customer).forEach(existing -> {
				existing.setDefaultWishlist(false);
				entityService.persist(existing);
			});
		}
		wishlistEntity.setDefaultWishlist(isDefault);
		wishlistEntity.setPubliclyAccessible(isPublic);


		entityService.persist(wishlistEntity);

		return wishlistEntity;
	}

	/**
	 * A null wishlistCode selects the customer's default wishlist; otherwise the code is looked up
	 * among that customer's wishlists only. For example, if the list already holds an entry for
	 * product code P1 with desired quantity 2 and P1 is added with desired 5, that entry's
	 * quantity becomes 5. Its comment and added date stay as they were, and no entry is created.
	 */
	@Override
	public WishlistEntryEntityDefinition addWishlistEntry(final CustomerEntityDefinition customer, final String wishlistCode,
			@NonNull final ProductEntityDefinition product, final Integer desired, final String comment) {

		Assert.notNull(product, "Parameter [product] cannot be null!");

		if (this.userService.isAnonymousUser(customer)) {
			throw new IllegalArgumentException("Anonymous user cannot add wishlist entry!");
		}
		
		WishlistEntityDefinition wishlist = wishlistCode==null ? getDefaultWishlistOfUser(customer) : getWishlistByCode(customer, wishlistCode);
		
		if (wishlist == null) {
			throw new EntityNotFoundException("Wishlist entity not found");
		}
		// When the wishlist has no entry list yet, a new one is built here; it is attached through
		// setEntries only when a new entry is added.
		final List<WishlistEntryEntityDefinition> entries = (wishlist.getEntries() != null) ? wishlist.getEntries()
				: new ArrayList<WishlistEntryEntityDefinition>();

		final Optional<WishlistEntryEntityDefinition> entry = entries.stream()
				.filter(e -> e.getProduct().getCode().equals(product.getCode())).findFirst();

		final WishlistEntryEntityDefinition result;
		if (!entry.isPresent()) {
			final WishlistEntryEntityDefinition newEntry = this.entityService
					.create(WishlistEntryEntityDefinition.class);
			// The added date is stored in UTC, not in the server's local zone.
			newEntry.setAddedDate(LocalDateTime.now(ZoneOffset.UTC));
			newEntry.setDescription(comment);
			newEntry.setProduct(product);
			newEntry.setWishlist(wishlist);
			newEntry.setDesiredQuantity(desired);

			entityService.persist(newEntry);
			entries.add(newEntry);

			result = newEntry;

			wishlist.setEntries(entries);
		} else {
			entry.get().setDesiredQuantity(desired);
			result = entry.get();
		}

		// The wishlist is persisted in both branches, so a changed quantity on an existing entry
		// is saved along with it.
		entityService.persist(wishlist);

		// The event is published even when only an existing entry's quantity changed.
		this.publisher.publishEvent(new ProductAddedToWishlistEvent(product));

		return result;
	}

	/**
	 * Copies the repository result into a list and checks it with NemesisAssert.hasOnlyOneElement
	 * before returning the first element. That makes the one-default rule, kept by createWishlist
	 * and setDefaultWishlist, a precondition of this lookup.
	 */
	@Override
	public WishlistEntityDefinition getDefaultWishlistOfUser(CustomerEntityDefinition customer) {
	    
		final List<WishlistEntityDefinition> wishlists = new ArrayList<WishlistEntityDefinition>(wishlistRepository.findByUserEqualsAndDefaultWishlistIsTrue(customer));
		
		
		NemesisAssert.hasOnlyOneElement(wishlists);
		return wishlists.iterator().next();
	}
	
	/**
	 * The repository query filters by both code and owner, so another customer's wishlist code
	 * does not match here. The result goes through the same single-element check as the default
	 * lookup.
	 */
	@Override
	public WishlistEntityDefinition getWishlistByCode(final CustomerEntityDefinition customer,final String wishlistCode) {
		
		final List<WishlistEntityDefinition> wishlists = new ArrayList<WishlistEntityDefinition>(
				wishlistRepository.findByCodeEqualsAndUserEquals(wishlistCode, customer));

		NemesisAssert.hasOnlyOneElement(wishlists);
		return wishlists.iterator().next();
	}

	/**
	 * No owner is checked here, so any caller can reach a wishlist flagged publicly accessible. A
	 * missing wishlist and a private one raise the same exception, so the two cases look alike to
	 * callers.
	 */
	@Override
	public WishlistEntityDefinition getPublicWishlistByCode(final String wishlistCode) {
		
		WishlistEntityDefinition wishlist = wishlistRepository.findByCode(wishlistCode);
		
		if (wishlist == null || !wishlist.isPubliclyAccessible()) {
			throw new EntityNotFoundException("Public wishlist entity not found");
		}
		
		return wishlist;
	}
	
	/**
	 * Scans the entries in order and returns the first whose product code equals productCode
	 * exactly. It returns null when nothing matches or the wishlist has no entry list.
	 */
	@Override
	public WishlistEntryEntityDefinition getWishlistEntryByProductCode(@NonNull final WishlistEntityDefinition wishlist,
			@NonNull final String productCode) {

		Assert.notNull(wishlist, "Parameter wishlist cannot be null!");
		Assert.notNull(productCode, "Parameter productCode cannot be null!");


		if (wishlist.getEntries() != null) {
			for (WishlistEntryEntityDefinition wishlistEntry : wishlist.getEntries()) {
				if (productCode.equals(wishlistEntry.getProduct().getCode())) {
					return wishlistEntry;
				}
			}
		}

		return null;
	}
	
	/**
	 * Works on the current session user, not on a passed customer. Here the code is compared
	 * ignoring case, unlike the repository lookups used elsewhere.
	 */
	@Override
	public void setDefaultWishlist(final String whishlistCode) {
		Assert.notNull(whishlistCode, "Parameter whishlistCode cannot be null!");
		
		CustomerEntityDefinition currentUser = userService.getCurrentUser();
		if (this.userService.isAnonymousUser(currentUser)) {
			throw new IllegalArgumentException("Cannot set default wish for Anonymous user");
		}
		
		
		// The default-flag ordering has no effect on the outcome, because every wishlist in the
		// result is rewritten below.
		final List<WishlistEntityDefinition> wishlists = wishlistRepository.findByUserOrderByDefaultWishlist(currentUser);
		if (wishlists.stream().noneMatch(wishlist -> wishlist.getCode().equalsIgnoreCase(whishlistCode))) {
			throw new EntityNotFoundException("Wishlist entity not found");
		}
		
		wishlists.stream().forEach(wishlist -> {
			// Every wishlist of the user is rewritten so exactly the matching code (ignoring case)
			// is default; an unknown code is rejected above and changes nothing.
			wishlist.setDefaultWishlist(wishlist.getCode().equalsIgnoreCase(whishlistCode));
			entityService.persist(wishlist);
		});
	}
	/**
	 * Checks run first: the user must not be anonymous and a non-empty session cart must exist.
	 * After that a wishlist is picked, or created when the code is null, and the cart entries are
	 * merged into it. Nothing is written before both checks pass.
	 */
	@Override
        public void addCartToWishlist(final String wishlistCode) throws InvalidCartException
	{
		CustomerEntityDefinition currentUser = userService.getCurrentUser();
		if (this.userService.isAnonymousUser(currentUser)) {
			throw new IllegalArgumentException("Cannot add cart to wishlist for Anonymous user.");
		}
		
		if (!cartService.hasSessionCart() || cartService.getSessionCart().getEntries().size() == 0) {
            throw new InvalidCartException("Invalid cart");
		}
		
		WishlistEntityDefinition wishlist;
		if (wishlistCode == null)
		{
			// The new wishlist's name is the local date and time in day.month.year
			// hour:minute:second form, and its description is "Your cart from " plus that same
			// text. It is created neither default nor public.
			DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
			String currentDateTime = dtf.format(LocalDateTime.now());
			
			wishlist = createWishlist(currentUser, currentDateTime, "Your cart from "+currentDateTime, false, false);
		}
		else 
		{
			wishlist = getWishlistByCode(currentUser, wishlistCode);
		}
		
		if (wishlist == null) {
			throw new EntityNotFoundException("No wishlist with code "+wishlistCode+" found for user "+currentUser.getCode());
		}
		
		final List<WishlistEntryEntityDefinition> entries = wishlist.getEntries() != null
				? wishlist.getEntries()
				: new ArrayList<WishlistEntryEntityDefinition>();
		
		// Only the cart's purchasable entries are copied; each cart quantity is narrowed with
		// intValue to become the desired quantity.
		List<CartEntryEntityDefinition> cartEntries = cartService.getPurchasableCartEntries(cartService.getSessionCart());
		
		for (CartEntryEntityDefinition cartEntry : cartEntries) {
			final AbstractPurchasableEntityDefinition product = cartEntry.getEntity();
			
			// The same product-code merge as addWishlistEntry applies, so a product already in the
			// wishlist has its desired quantity replaced by the cart quantity.
			final Optional<WishlistEntryEntityDefinition> wishlistEntry = entries.stream()
					.filter(e -> e.getProduct().getCode().equals(product.getCode())).findFirst();
			if (!wishlistEntry.isPresent()) {
				
				final WishlistEntryEntityDefinition newWishlistEntry = this.entityService
						.create(WishlistEntryEntityDefinition.class);
				newWishlistEntry.setAddedDate(LocalDateTime.now(ZoneOffset.UTC));
				newWishlistEntry.setProduct((ProductEntityDefinition) product);
				newWishlistEntry.setWishlist(wishlist);
				newWishlistEntry.setDesiredQuantity(cartEntry.getQuantity().intValue());

				entityService.persist(newWishlistEntry);
				entries.add(newWishlistEntry);

				wishlist.setEntries(entries);
			} else {
				wishlistEntry.get().setDesiredQuantity(cartEntry.getQuantity().intValue());
			}

			// The wishlist is persisted and an event published once per cart entry, not once at
			// the end.
			entityService.persist(wishlist);

			this.publisher.publishEvent(new ProductAddedToWishlistEvent((ProductEntityDefinition)product));
		}
		// The session cart is removed only after the loop completes. An exception thrown earlier
		// leaves the cart in place, but entries persisted before it stay saved.
		cartService.removeSessionCart();
	}

}
