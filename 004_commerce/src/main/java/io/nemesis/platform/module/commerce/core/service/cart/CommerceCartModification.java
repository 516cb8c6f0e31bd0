/*
 * Holds the outcome of changing a cart: a status code, two quantities, the affected cart entry and
 * a product. The entry is fixed by the constructor and has no setter, while the other properties
 * are set afterwards. Until then they stay null or zero.
 */
package io.nemesis.platform.module.commerce.core.service.cart;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

public class CommerceCartModification {
    /**
     * The string codes SUCCESS and LOW_STOCK from CommerceCartModificationStatus fit this field,
     * but the setter accepts any string.
     */
    private String statusCode;
    private long quantityAdded;
    private long quantity;
    /**
     * Set only through the constructor, so it can be null only if null was passed there.
     */
    private CartEntryEntityDefinition entry;
    private ProductEntityDefinition product;

    public CommerceCartModification(CartEntryEntityDefinition entry) {
        this.entry = entry;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(final String statusCode) {
        this.statusCode = statusCode;
    }

    public long getQuantityAdded() {
        return quantityAdded;
    }

    public void setQuantityAdded(final long quantityAdded) {
        this.quantityAdded = quantityAdded;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(final long quantity) {
        this.quantity = quantity;
    }

    public CartEntryEntityDefinition getEntry() {
        return entry;
    }

    public ProductEntityDefinition getProduct() {
        return product;
    }

    public void setProduct(final ProductEntityDefinition product) {
        this.product = product;
    }
}
