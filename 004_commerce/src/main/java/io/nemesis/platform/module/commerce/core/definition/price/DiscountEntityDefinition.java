/*
 * Declares the persisted discount entity: a named, activatable, catalog-scoped, filterable amount
 * that can attach to carts and optionally to a single product.
 */
package io.nemesis.platform.module.commerce.core.definition.price;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.filter.AbstractFilterableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractCalculatableAmountEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractCartableEntityDefinition;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.Size;

@IdDiscriminator(103)
@Entity(name = DiscountEntityDefinition.NAME)
public interface DiscountEntityDefinition extends AbstractEntityDefinition, AbstractActivatableEntityDefinition, AbstractCalculatableAmountEntityDefinition, AbstractCatalogableEntityDefinition, AbstractFilterableEntityDefinition, AbstractCartableEntityDefinition {

    String NAME = "discount";

    @Column(name = "name")
    @Size(min = 2, max = 255, message = "Name is required, maximum 255 characters.")
    String getName();

    void setName(String name);

    /**
     * Merge cascades to the product, so merging a discount also merges its product, while persist
     * and remove stop at the discount. With no nullable flag on the join column, JPA's default
     * lets product_id be null, and the product loads lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ProductEntityDefinition.class, cascade = CascadeType.MERGE)
    @JoinColumn(name = "product_id", referencedColumnName = "id")
    ProductEntityDefinition getProduct();

    void setProduct(ProductEntityDefinition product);
}
