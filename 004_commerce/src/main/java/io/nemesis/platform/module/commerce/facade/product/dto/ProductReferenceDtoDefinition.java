/*
 * Serializable holder for one relation from a source product to a target product, carrying the
 * relation type, a description, a quantity, a preselection flag and the target's projection.
 * Unlike the interface fragments around it, it is a plain class whose getters and setters read and
 * write the fields directly with no checks.
 */
package io.nemesis.platform.module.commerce.facade.product.dto;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceTypeDefinition;

import java.io.Serializable;

/**
 *
 * ProductReference represents a relation between source and target product
 */
public class ProductReferenceDtoDefinition implements Serializable {

    /**
     * Identifier string for this DTO type, in the same style as the NAME constant on the product
     * marker type.
     */
    public static final String NAME = "product_reference";

    /**
     * Type of product relation
     */
    private ProductReferenceTypeDefinition referenceType;

    /**
     * Description of product relation
     */
    private String description;

    /**
     * Quantity
     */
    private Integer quantity;

    /**
     * Marks the product as preselected
     */
    private boolean preselected;

    /**
     * Target product of reference
     */
    private ProductReferenceProductDtoDefinition target;

    public ProductReferenceTypeDefinition getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(final ProductReferenceTypeDefinition referenceType) {
        this.referenceType = referenceType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Quantity is a boxed Integer and may be null when unset, whereas the primitive preselected
     * flag defaults to false.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(final Integer quantity) {
        this.quantity = quantity;
    }

    public boolean isPreselected() {
        return preselected;
    }

    public void setPreselected(final boolean preselected) {
        this.preselected = preselected;
    }

    public ProductReferenceProductDtoDefinition getTarget() {
        return target;
    }

    /**
     * The target is typed as the combined mixin projection, so it carries price, images, discount
     * and variant data.
     */
    public void setTarget(final ProductReferenceProductDtoDefinition target) {
        this.target = target;
    }
}
