/*
 * Declares the persisted tax entity: a named, catalog-scoped, filterable amount that can attach to
 * carts and is shared by many products through a many-to-many link.
 */
package io.nemesis.platform.module.commerce.core.definition.price;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.filter.AbstractFilterableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractCalculatableAmountEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractCartableEntityDefinition;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;
import javax.validation.constraints.Size;

@IdDiscriminator(106)
@Entity(name = TaxEntityDefinition.NAME)
public interface TaxEntityDefinition extends AbstractEntityDefinition,
        AbstractCatalogableEntityDefinition,
        AbstractCalculatableAmountEntityDefinition,
        AbstractFilterableEntityDefinition,
        AbstractCartableEntityDefinition {

    String NAME = "tax";

    @Column(name = "name")
    @Size(min = 2, max = 255, message = "Name is required, maximum 255 characters.")
    String getName();

    void setName(String name);

    /**
     * This is the inverse side, because mappedBy names the product's taxes property. The join rows
     * are written from the product side, so changing only this list does not alter them. Merge
     * also cascades to the listed products.
     */
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = ProductEntityDefinition.class, cascade = CascadeType.MERGE, mappedBy = "taxes")
    List<ProductEntityDefinition> getProducts();

    void setProducts(List<ProductEntityDefinition> products);
}
