package io.nemesis.platform.module.wishlist.core.service;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntityDefinition;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntryEntityDefinition;

import org.springframework.lang.NonNull;

/**
 * This interface defines what a wishlist entity implementation has to be able to do.
 * 
 */
public interface WishlistService {

	/** Spring Bean Name. */
	public static final String NAME = "wishlistService";

	/**
	 * Create wishlist for customer
	 * 
	 * @param customer the customer
	 * @param name the name
	 * @param description the description
	 * @param isDefault the is default
	 * @param isPublic the is public
	 * @return the wishlist entity definition
	 */
	WishlistEntityDefinition createWishlist(@NonNull final CustomerEntityDefinition customer, final String name,
			final String description, final boolean isDefault, final boolean isPublic);

	/**
	 * Adds a new wishlist entry for an existing wishlist.
	 * 
	 * @param customer
	 *              The Customer to or from whom the wishlist entry should be added.
	 * @param wishlistCode
	 *              code of the wishlist used as the target or null for default whishlist.
	 * @param product
	 *              The Product to add to the wishlist.
	 * @param desired
	 *              The desired quantity.
	 * @param comment
	 *              A user specific flag/comment something like: "Buy for that guy!" The supplied customer must be able to edit the wishlist.
	 * @return the wishlist entry entity definition
	 */
	WishlistEntryEntityDefinition addWishlistEntry(final CustomerEntityDefinition customer, String wishlistCode,
			@NonNull final ProductEntityDefinition product, final Integer desired, final String comment);

	/**
	 * Gets the default wishlist of user.
	 *
	 * @param customer the customer
	 * @return the default wishlist of user
	 */
	WishlistEntityDefinition getDefaultWishlistOfUser(CustomerEntityDefinition customer);

	/**
	 * Gets the wishlist by code of user.
	 *
	 * @param customer the customer
	 * @param wishlistCode the wishlist code
	 * @return the wishlist by code
	 */
	WishlistEntityDefinition getWishlistByCode(final CustomerEntityDefinition customer, final String wishlistCode);

	/**
	 * Gets the public wishlist by code.
	 *
	 * @param wishlistCode the wishlist code
	 * @return the public wishlist by code
	 */
	WishlistEntityDefinition getPublicWishlistByCode(final String wishlistCode);

	/**
	 * Gets wishlist entry by product code
	 * 
	 * @param wishlist      the wishlist to search in
	 * @param productCode   code of the product to get wishlist entry for.
	 * @return the wishlist entry by product code
	 */
	@CheckForNull
	WishlistEntryEntityDefinition getWishlistEntryByProductCode(@NonNull final WishlistEntityDefinition wishlist,
			@NonNull String productCode);

	/**
	 * Sets a wishlist as default for current user.
	 * 
	 * @param whishlistCode      code of wishlist to set as default
	 */

	void setDefaultWishlist(String whishlistCode);

	/**
	 * Adds the cart to wishlist.
	 *
	 * @param wishlistCode the wishlist code
	 * @throws InvalidCartException if there is no session cart available or it is empty.
	 */
	void addCartToWishlist(final String wishlistCode) throws InvalidCartException;

}
