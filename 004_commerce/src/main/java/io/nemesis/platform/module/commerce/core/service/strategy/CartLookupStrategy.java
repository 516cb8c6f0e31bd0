package io.nemesis.platform.module.commerce.core.service.strategy;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;

/**
 * Interface for retrieving cart
 */
public interface CartLookupStrategy {

    /**
     * Bean name under which an implementation of this strategy is registered and looked up.
     */
    String NAME = "cartLookupStrategy";

    /**
     * Get current cart
     *
     * @return current cart
     */
    CartEntityDefinition getCart();

    /**
     * Indicate whether current cart exists or not
     *
     * @return true if current cart exists. False otherwise
     */
    boolean hasCart();

    /**
     * Transfer current cart to user
     *
     * @param user the user that becomes the owner of the current cart
     */
    void transferCurrentCart(UserEntityDefinition user);
}
