/*
 * Models a directed, typed link from one product (the source) to another (the target), with an
 * optional description, a quantity and an activation flag. The source side is mirrored by
 * ProductEntityDefinition.getProductReferences. The target has no inverse collection, so finding
 * the references that point at a product requires a query on the target column.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.Size;

@IdDiscriminator(77)
@Entity(name = "product_reference")
public interface ProductReferenceEntityDefinition extends AbstractEntityDefinition, AbstractActivatableEntityDefinition {

    String NAME = "product_reference";

    @Column(name = "description")
    @Size(max = 255, message = "Description is required, maximum 255 characters.")
    String getDescription();

    void setDescription(String description);

    /**
     * The quantity is a nullable Integer with no range constraint, so zero, negative values and
     * null are all accepted by the mapping.
     */
    @Column(name = "quantity")
    Integer getQuantity();

    void setQuantity(Integer quantity);

    /**
     * The source owns the link read by the product's reference set. Both source and target are
     * nullable and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ProductEntityDefinition.class)
    @JoinColumn(name = "source", nullable = true, referencedColumnName = "id")
    ProductEntityDefinition getSource();

    void setSource(ProductEntityDefinition source);

    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ProductEntityDefinition.class)
    @JoinColumn(name = "target", nullable = true, referencedColumnName = "id")
    ProductEntityDefinition getTarget();

    void setTarget(ProductEntityDefinition target);

    /**
     * The type is stored by constant name, for example "CROSSELLING", so renaming a constant makes
     * existing rows unreadable as that value.
     */
    @Column(name = "reference_type")
    @Enumerated(EnumType.STRING)
    ProductReferenceTypeDefinition getReferenceType();

    void setReferenceType(ProductReferenceTypeDefinition referenceType);
}
