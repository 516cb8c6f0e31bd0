/*
 * Defines the product entity by combining many shared traits, such as activation, catalog,
 * categories, names, descriptions, pictures, discounts, tax, units, purchasing, dynamic attributes
 * and SEO, and by adding product-specific relations. Variants link back through their own
 * baseProduct column, and references link back through their source column. The default variant,
 * manufacturer and variant type are foreign keys on the product row itself. Every relation
 * declared here loads lazily, so it has to be read while the persistence session that loaded the
 * product is open. Variants extend this type, so they carry every one of these columns too.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCategorizableEntityDefinition;
import io.nemesis.platform.core.definition.dynamic.AbstractDynamicEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractDescriptionableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.definition.media.AbstractExhibitionableEntityDefinition;
import io.nemesis.platform.core.definition.media.AbstractPicturableEntityDefinition;
import io.nemesis.platform.core.definition.media.AbstractThumbnailableEntityDefinition;
import io.nemesis.platform.core.definition.seo.AbstractSearchEngineOptimizableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractDiscountableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.AbstractTaxableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.AbstractUnitableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractPurchasableEntityDefinition;

import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

@IdDiscriminator(76)
@Entity(name = "product")
public interface ProductEntityDefinition extends AbstractEntityDefinition, AbstractActivatableEntityDefinition, AbstractCatalogableEntityDefinition, AbstractCategorizableEntityDefinition, AbstractDescriptionableEntityDefinition,
        AbstractDiscountableEntityDefinition, AbstractNameableEntityDefinition, AbstractPicturableEntityDefinition, AbstractThumbnailableEntityDefinition, AbstractExhibitionableEntityDefinition, AbstractPurchasableEntityDefinition, AbstractDynamicEntityDefinition, AbstractSearchEngineOptimizableEntityDefinition,
        AbstractUnitableEntityDefinition, AbstractTaxableEntityDefinition {

    String NAME = "product";

    /**
     * This is the inverse side of VariantProductEntityDefinition.getBaseProduct. Adding a variant
     * to this list without setting that variant's base product stores no link. Only MERGE
     * cascades: merging a product also merges the variants it lists, but persisting or removing
     * the product does not persist or remove them.
     */
    @OneToMany(mappedBy = "baseProduct", fetch = FetchType.LAZY, targetEntity = VariantProductEntityDefinition.class,
            cascade = CascadeType.MERGE)
    List<VariantProductEntityDefinition> getVariants();

    void setVariants(List<VariantProductEntityDefinition> variants);

    /**
     * The default variant is owned here through default_variant_id, with the foreign key named
     * default_variant_fk. The mapping itself does not require this variant to be one of
     * getVariants() or to point back to this product.
     */
    @OneToOne(fetch = FetchType.LAZY, targetEntity = VariantProductEntityDefinition.class)
    @JoinColumn(name = "default_variant_id", referencedColumnName = "id", foreignKey = @ForeignKey(name = "default_variant_fk"))
    VariantProductEntityDefinition getDefaultVariant();

    void setDefaultVariant(VariantProductEntityDefinition defaultVariant);

    /**
     * This is a primitive boolean, so the entity exposes only true or false, never null, for the
     * free_delivery column.
     */
    @Column(name = "free_delivery")
    boolean isFreeDelivery();

    void setFreeDelivery(boolean freeDelivery);

    /**
     * This optional link goes to the manufacturer. A null value leaves manufacturer_id empty.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ManufacturerEntityDefinition.class)
    @JoinColumn(name = "manufacturer_id", nullable = true, referencedColumnName = "id")
    ManufacturerEntityDefinition getManufacturer();

    void setManufacturer(ManufacturerEntityDefinition manufacturer);

    /**
     * Holds the references whose source is this product, mapped as the inverse of
     * ProductReferenceEntityDefinition.getSource. No cascade is declared, so references must be
     * saved and deleted on their own. References pointing at this product as target are not
     * included.
     */
    @OneToMany(mappedBy = "source", fetch = FetchType.LAZY, targetEntity = ProductReferenceEntityDefinition.class)
    Set<ProductReferenceEntityDefinition> getProductReferences();

    void setProductReferences(Set<ProductReferenceEntityDefinition> productReferences);

    /**
     * The status is stored as the constant's name, for example "APPROVED", rather than its ordinal
     * position. Reordering the Values constants therefore leaves stored rows valid, but renaming a
     * constant does not.
     */
    @Column(name = "approval_status")
    @Enumerated(EnumType.STRING)
    ProductApprovalStatusDefinition getApprovalStatus();

    void setApprovalStatus(ProductApprovalStatusDefinition status);

    /**
     * This optional link goes to a variant type, whose ordered attribute list is held by
     * VariantTypeEntityDefinition. It is nullable, so a product may have none.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = VariantTypeEntityDefinition.class)
    @JoinColumn(name = "variant_type_id", nullable = true, referencedColumnName = "id")
    VariantTypeEntityDefinition getVariantType();

    void setVariantType(VariantTypeEntityDefinition variantType);


}
