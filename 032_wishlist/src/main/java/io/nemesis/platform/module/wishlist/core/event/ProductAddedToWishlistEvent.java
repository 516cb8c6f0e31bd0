/*
 * Wraps a product added to a wishlist, so listeners can receive it as an event payload.
 */
package io.nemesis.platform.module.wishlist.core.event;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

public class ProductAddedToWishlistEvent {

    private ProductEntityDefinition product;

    public ProductAddedToWishlistEvent(ProductEntityDefinition product) {
        this.product = product;
    }

    public ProductEntityDefinition getProduct() {
        return product;
    }
}
