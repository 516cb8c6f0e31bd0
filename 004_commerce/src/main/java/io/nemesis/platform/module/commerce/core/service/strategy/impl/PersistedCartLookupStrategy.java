/*
 * Looks up, checks and transfers shopping carts, using a cart id stored in the session under
 * "cart" and, for signed-in users on sites with cart persistence enabled, the most recently
 * created stored cart for that user and site. getCart performs the persisted lookup, and hasCart
 * and transferCurrentCart both fall back to it. Transferring merges the persisted cart's entries
 * into the session cart, assigns the session cart to the given user, recalculates it and persists
 * it.
 */
package io.nemesis.platform.module.commerce.core.service.strategy.impl;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.exception.cart.CommerceCartModificationException;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.CartRepository;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CalculationService;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.strategy.CartLookupStrategy;

import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Retrieve cart and save into repository. Identifier in a session.
 */
public class PersistedCartLookupStrategy implements CartLookupStrategy {

	public static final String NAME = "persistedCartLookupStrategy";

	private final Logger LOG = LoggerFactory.getLogger(getClass());

	@Resource(name = "cartRepository")
	private CartRepository cartRepository;

	@Resource(name = "userService")
	private UserService<UserEntityDefinition> userService;

	@Resource(name = "siteService")
	private SiteService siteService;

	@Resource(name = "sessionService")
	private SessionService sessionService;

	@Resource(name = "entityService")
	private EntityService entityService;

	@Resource(name = "cartService")
	private CartService cartService;

	@Resource(name = "calculationService")
	private CalculationService calculationService;

	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService platformFormattingConversionService;

	@Override
	public CartEntityDefinition getCart() {
		UserEntityDefinition user = entityService.initializeAndUnproxy(userService.getCurrentUser());
		CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) siteService.getCurrentSite();
		// Anonymous users, a null current site or a site with persistence disabled all yield null,
		// so callers must handle a missing cart.
		if (!userService.isAnonymousUser(user) && site != null && site.isEnablePersistenceCart()) {
			return cartRepository.findTopByUserAndSiteOrderByCreatedDateDesc(user, site);
		}
		return null;
	}

	@Override
	public boolean hasCart() {
		final Long id = (Long) sessionService.getAttribute("cart");
		// The session cart is checked first, and the short-circuit means the persisted lookup runs
		// only when there is no session id or its cart no longer exists.
		return (id != null && cartRepository.findById(id).isPresent()) || getCart() != null;
	}

	@Override
	public void transferCurrentCart(final UserEntityDefinition user) {
		final Long id = (Long) sessionService.getAttribute("cart");
		// With no session id, or no cart for it, the method does nothing, and any persisted cart
		// stays untouched.
		if (id != null) {
			final Optional<CartEntityDefinition> currentCart = cartRepository.findById(id);

			if (currentCart.isPresent()) {
				final CartEntityDefinition cart = currentCart.get();
				// getCart resolves the current session user, not the user parameter, so the merged
				// entries come from whoever is current when this runs.
				final CartEntityDefinition persistentCart = getCart();
				if (persistentCart != null) {
					// Merge the entries of the persisted cart into the session cart
					for (CartEntryEntityDefinition cartEntry : persistentCart.getEntries()) {
						try {
							final CartEntryRequestDefinition cartEntryRequest = platformFormattingConversionService.convert(cartEntry, CartEntryRequestDefinition.class);
							cartService.addToCart(cart, cartEntryRequest, false);
						} catch (CommerceCartModificationException e) {
							// A failing entry is logged and skipped, so the remaining entries are
							// still merged.
							LOG.warn("Cannot add entry to cart when transferring the current cart!");
						}
					}
				}
				cart.setUser(user);
				// Totals are recalculated after the merge and the user change, so the persisted
				// cart reflects the merged entries.
				calculationService.calculate(cart);

				entityService.persist(cart);
			}
		}
	}

}
