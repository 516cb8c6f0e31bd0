package io.nemesis.platform.module.commerce.core.service.cart;

/**
 * Status codes for CommerceCartModification.getStatusCode().
 */
public interface CommerceCartModificationStatus
{
    /**
     * Indicates a successful cart modification.
     */
    String SUCCESS = "success";
    /**
     * Indicates the Product stock level is low in relation to the requested cart modification, that is when requesting to add X no. of products
     * to the cart, but the stock level for the selected product is less than X.
     */
    String LOW_STOCK = "lowStock";
}
