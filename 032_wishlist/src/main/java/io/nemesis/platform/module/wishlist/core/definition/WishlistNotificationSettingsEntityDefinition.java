/*
 * Mixes a wishlist column into the platform's notification settings. The reminder reader filters
 * on this boolean to pick subscribed customers.
 */
package io.nemesis.platform.module.wishlist.core.definition;

import io.nemesis.platform.core.definition.marketing.NotificationSettingsEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;

import javax.persistence.Column;

@MixIn(NotificationSettingsEntityDefinition.class)
public interface WishlistNotificationSettingsEntityDefinition extends NotificationSettingsEntityDefinition {

    String NAME = "wishlist_notification_settings";

    @Column(name = "wishlist")
    boolean isWishlist();

    void setWishlist(boolean wishlist);

}
