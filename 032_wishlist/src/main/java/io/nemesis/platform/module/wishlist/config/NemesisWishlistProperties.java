/*
 * Binds the `nemesis.wishlist.*` configuration keys to two switches. The wishlist
 * auto-configuration hands these switches to the customer-registration listener.
 */
package io.nemesis.platform.module.wishlist.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "nemesis.wishlist")
public class NemesisWishlistProperties {

    /**
     * Defaults to off, so a new customer gets no default wishlist unless
     * `nemesis.wishlist.create-default-wishlist-on-register` is set to true.
     */
    private Boolean createDefaultWishlistOnRegister = Boolean.FALSE;
    /**
     * Defaults to on. As a boxed Boolean it can also be bound to null.
     */
    private Boolean wishlistReminderActive = Boolean.TRUE;

    public Boolean getCreateDefaultWishlistOnRegister() {
        return createDefaultWishlistOnRegister;
    }

    public void setCreateDefaultWishlistOnRegister(Boolean createDefaultWishlistOnRegister) {
        this.createDefaultWishlistOnRegister = createDefaultWishlistOnRegister;
    }

    public Boolean getWishlistReminderActive() {
        return wishlistReminderActive;
    }

    public void setWishlistReminderActive(Boolean wishlistReminderActive) {
        this.wishlistReminderActive = wishlistReminderActive;
    }
}
