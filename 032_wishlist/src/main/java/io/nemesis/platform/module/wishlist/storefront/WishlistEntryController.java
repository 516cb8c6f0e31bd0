/*
 * Spring MVC controller exposing JSON endpoints that add a product to a wishlist, remove a
 * wishlist entry and copy the current cart into a wishlist, each delegating to the injected
 * WishlistFacade. Every handler answers on both a plain path and an /api path. Exceptions from the
 * facade are caught, logged by message and returned as HTTP 500 with the message under "error". On
 * success a fixed message is returned with HTTP 200.
 */
package io.nemesis.platform.module.wishlist.storefront;

import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.module.wishlist.facade.WishlistFacade;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDto;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class WishlistEntryController {
	/**
	 * Built from getClass(), so a subclass logs under its own class name.
	 */
	protected final Logger LOG = LoggerFactory.getLogger(this.getClass());

	public static final String NAME = "wishlistEntryController";
	/**
	 * Injected by bean name; all three handlers call it.
	 */
	@Resource(name = "wishlistFacade")
	private WishlistFacade wishlistFacade;

	/**
	 * Adds a new wishlist entry to a customer's wishlist, creating a default wishlist when no wishlist code is given.
	 */
	@ResponseBody
	@RequestMapping(value = { "/wishlist/entry/add", "/api/wishlist/entry/add" }, method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> addEntryToWishlist(@RequestParam(value = "wishlistCode", required = false) final String wishlistCode,
			@RequestParam("productCode") final String productCode,
			@RequestParam(value = "description", required = false) final String description,
			@RequestParam(value = "userId", required = false) final String userId,
			@RequestParam(value = "markAsDefault", required = false, defaultValue = "TRUE") final boolean markAsDefault,
			@RequestParam(value = "isPublic", required = false, defaultValue = "FALSE") final boolean isPublic) {

		final Map<String, Object> result = new HashMap<String, Object>();
		// Mutable copy, so the code of a newly created wishlist can stand in for a missing one.
		String wishlistCodeToUse = wishlistCode;

		try {
			// StringUtils.isEmpty treats null and "" alike, so either creates a new wishlist named
			// "default" before the entry is added.
			if (StringUtils.isEmpty(wishlistCode)) {
				// A blank userId targets the current session user; otherwise the wishlist is
				// created for the customer with that id.
				final WishlistDto wishlist = StringUtils.isEmpty(userId)
						? wishlistFacade.createWishlistForCurrentUser("default", "This is a default wishlist", markAsDefault, isPublic)
						: wishlistFacade.createWishlistForCustomer(userId, "default", "This is a default wishlist", markAsDefault, isPublic);
				wishlistCodeToUse = wishlist.getCode();
			}
			// Quantity is fixed at 1. The same userId test picks the per-user call, so the entry
			// goes to the same owner the wishlist was created for.
			result.put("wishlistentry", StringUtils.isEmpty(userId)
					? wishlistFacade.addWishlistEntry(wishlistCodeToUse, productCode, 1, description)
					: wishlistFacade.addWishlistEntryForUser(wishlistCodeToUse, productCode, 1, description, userId));
		} catch (final Exception ex) {
			// Any exception in the try ends up here, whether from wishlist creation or from adding
			// the entry.
			LOG.error(ex.getMessage());
			result.put("error", ex.getMessage());
			return new ResponseEntity(result, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		// Reached only when the try completes, so "success" always appears alongside
		// "wishlistentry".
		result.put("success", "This product was added to your wishlist");
		return new ResponseEntity(result, HttpStatus.OK);
	}

	/**
	 * Removes an entry from a customer's wishlist.
	 */
	@ResponseBody
	@RequestMapping(value = { "/wishlist/entry/remove", "/api/wishlist/entry/remove" }, method = RequestMethod.DELETE, produces = "application/json")
	public ResponseEntity<Map.Entry<String, String>> removeEntryFromWishlist(
			@RequestParam(value = "wishlistCode", required = false) final String wishlistCode, @RequestParam("productCode") final String productCode) {
		try {
			// wishlistCode is optional and is passed on to the facade even when null.
			wishlistFacade.removeWishlistEntry(wishlistCode, productCode);
		} catch (final Exception ex) {
			LOG.error(ex.getMessage());
			return new ResponseEntity(new AbstractMap.SimpleEntry<String, String>("error", ex.getMessage()),
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
		return new ResponseEntity(new AbstractMap.SimpleEntry<String, String>("success", "This product was removed from your wishlist"),
				HttpStatus.OK);
	}

	/**
	 * Adds the contents of the cart, as entries, to a wishlist.
	 */
	@ResponseBody
	@RequestMapping(value = { "/wishlist/entry/addCart", "/api/wishlist/entry/addCart" }, method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> addCartToWishlist(@RequestParam(value = "wishlistCode", required = false) final String wishlistCode) {
		final Map<String, Object> result = new HashMap<String, Object>();
		try {
			wishlistFacade.addCartToWishlist(wishlistCode);
		} catch (final InvalidCartException ice) {
			result.put("invalidCart", true);
		} catch (final Exception e) {
			LOG.error(e.getMessage());
			result.put("error", e.getMessage());
			return new ResponseEntity(result, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		result.put("success", "Your cart has been added to a wishlist");
		return new ResponseEntity(result, HttpStatus.OK);
	}
}
