/*
 * Declares the JPA mapping that ties an entity to one cart through the cart_id column.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * An entity that belongs to a cart.
 */
public interface AbstractCartableEntityDefinition extends AbstractEntityDefinition {

    /**
     * The cart is fetched lazily, so it loads only when getCart is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = CartEntityDefinition.class)
    @JoinColumn(name = "cart_id")
    CartEntityDefinition getCart();

    void setCart(CartEntityDefinition cart);
}
