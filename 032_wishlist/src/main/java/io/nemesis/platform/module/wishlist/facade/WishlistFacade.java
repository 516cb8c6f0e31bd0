package io.nemesis.platform.module.wishlist.facade;

import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDto;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistEntryDto;

import java.util.List;

import org.springframework.lang.NonNull;

/**
 * Public APIs for managing wishlists. There are methods available for managing wishlists themselves (create, update,
 * delete), organizing the child wishlist entries, and also there are some methods for sharing the wishlist.
 *
 */
public interface WishlistFacade {

    String NAME = "wishlistFacade";

    /**
     * Checks if a given product is present in any wishlist of the current user
     *
     * @return true if the product is present in any wishlist of the current user
     */
    boolean isProductInAnyUserWishlist(String productCode);

    /**
     * Creates a new wishlist for the currently logged in user
     *
     * @return created wishlist
     */
    WishlistDto createWishlistForCurrentUser(String name,
            String description,
            boolean isDefault,
            boolean isPublic);

    /**
     * Creates a wishlist for a requested customer.
     *
     * @return created wishlist
     */
    WishlistDto createWishlistForCustomer(String username,
            String name,
            String description,
            boolean isDefault,
            boolean isPublic);

    /**
     * Updates an existing wishlist
     */
    void updateWishlist(@NonNull WishlistDto wishlist);

    /**
     * Fetches all wishlists belonging to the currently logged in user
     */
    List<WishlistDto> getWishlistsForCurrentUser();

    /**
     * Get the default(main) wishlist
     */
    WishlistDto getDefaultWishlistForCurrentUser();

    /**
     * Adds a given product to a wishlist
     *
     * @param wishlistCode A wishlist code - optional
     * @param desired The desired quantity
     * @param comment A comment to add
     */
    WishlistEntryDto addWishlistEntry(String wishlistCode,
            String productCode,
            Integer desired,
            String comment);

    /**
     * Adds a given product to a wishlist of the given user
     *
     * @param wishlistCode A wishlist code
     * @param desired The desired quantity
     * @param comment A comment to add
     */
    WishlistEntryDto addWishlistEntryForUser(String wishlistCode,
            String productCode,
            Integer desired,
            String comment,
            String username);

    /**
     * Removes a given product from a wishlist
     */
    void removeWishlistEntry(String wishlistCode,
            String productCode);

    /**
     * Retrieves the details of a given wishlist
     */
    WishlistDto getWishlistByCode(String wishlistCode);

    /**
     * Retrieves the details of a given shared wishlist
     */
    WishlistDto getPublicWishlistByCode(String wishlistCode);

    /**
     * Deletes the given wishlist
     */
    void removeWishlist(String wishlistCode);

    /**
     * Sets a given wishlist as default
     */
    void setDefaultWishlist(String wishlistCode);

    /**
     * Adds the products of the cart into the given wishlist
     *
     * @throws InvalidCartException
     *             InvalidCartException
     */
    void addCartToWishlist(String wishlistCode) throws InvalidCartException;

}
