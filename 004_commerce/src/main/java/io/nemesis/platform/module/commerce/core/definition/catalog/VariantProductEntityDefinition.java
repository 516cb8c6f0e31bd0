/*
 * Declares a variant as a product subtype, so it has every product column plus a link to the base
 * product it belongs to.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(81)
@Entity(name = "variant")
public interface VariantProductEntityDefinition extends ProductEntityDefinition {

    String NAME = "variant";

    /**
     * This side owns the base-product link through baseproduct_id. Merging a variant also merges
     * its base product, and the base product's getVariants() reads the rows that point back
     * through this column.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ProductEntityDefinition.class, cascade = CascadeType.MERGE)
    @JoinColumn(name = "baseproduct_id", referencedColumnName = "id")
    ProductEntityDefinition getBaseProduct();

    void setBaseProduct(ProductEntityDefinition baseProduct);
}
