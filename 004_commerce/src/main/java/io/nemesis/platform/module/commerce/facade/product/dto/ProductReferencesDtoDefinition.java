/*
 * Fragment exposing a product's references as a collection of reference holders.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import java.util.Collection;

public interface ProductReferencesDtoDefinition {
    Collection<ProductReferenceDtoDefinition> getProductReferences();
    void setProductReferences(Collection<ProductReferenceDtoDefinition> productReferences);
}
