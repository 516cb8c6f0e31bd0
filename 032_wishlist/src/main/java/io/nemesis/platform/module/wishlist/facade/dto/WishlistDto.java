/*
 * Serializable carrier for one wishlist and its entries. It is filled from the wishlist entity by
 * the Orika mapping in WishlistMapperFactoryConfigurer, and it is also received as a request body
 * when a wishlist is updated. On update only the code, name, description and the two flags are
 * read back; the share URL, user and entries are ignored there.
 */
package io.nemesis.platform.module.wishlist.facade.dto;

import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import java.io.Serializable;
import java.util.List;

public class WishlistDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Used as the lookup key among the current user's wishlists when this DTO is sent for update.
     */
    private String code;
    private String name;
    private String description;
    private boolean publiclyAccessible;
    private boolean defaultWishlist;
    /**
     * Set by the custom mapping step only for publicly accessible wishlists, so a client should
     * expect it to be null for private ones.
     */
    private String shareUrl;

    /**
     * Owner details; this is never copied back to the entity on update, so ownership cannot change
     * through this DTO.
     */
    private CustomerDetailsDtoDefinition user;

    /**
     * Entry list from conversion; updateWishlist does not read it, so entries change only through
     * the entry add and remove operations.
     */
    private List<WishlistEntryDto> entries;

    // ------------------------------------------------------------------------
    // GETTERS AND SETTERS
    // ------------------------------------------------------------------------

    public String getCode() {
        return this.code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public boolean isPubliclyAccessible() {
        return this.publiclyAccessible;
    }

    public void setPubliclyAccessible(final boolean publiclyAccessible) {
        this.publiclyAccessible = publiclyAccessible;
    }

    public boolean isDefaultWishlist() {
        return this.defaultWishlist;
    }

    public void setDefaultWishlist(final boolean defaultWishlist) {
        this.defaultWishlist = defaultWishlist;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(final String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public CustomerDetailsDtoDefinition getUser() {
        return this.user;
    }

    public void setUser(final CustomerDetailsDtoDefinition user) {
        this.user = user;
    }

    public List<WishlistEntryDto> getEntries() {
        return this.entries;
    }

    public void setEntries(final List<WishlistEntryDto> entries) {
        this.entries = entries;
    }

}
