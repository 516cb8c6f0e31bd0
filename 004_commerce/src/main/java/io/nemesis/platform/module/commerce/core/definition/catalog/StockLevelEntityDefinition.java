/*
 * Holds the stock counts of purchasable items at a ship node: available, reserved and overselling
 * quantities. It also holds a flag for treating negative stock as zero and an optional forced
 * in-stock status. One stock level can attach to both products and variants through a polymorphic
 * Hibernate any-mapping. A join table stores each attached item's id together with a type column
 * that says which entity the id belongs to.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.location.ShipNodeEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.order.AbstractPurchasableEntityDefinition;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.AnyMetaDef;
import org.hibernate.annotations.ManyToAny;
import org.hibernate.annotations.MetaValue;

/**
 * The meta definition maps the stockable_type value "product" or "variant" to its entity class,
 * with long ids. An item of any other purchasable type cannot be stored in getEntities() unless it
 * is added to this list.
 */
@IdDiscriminator(78)
@AnyMetaDef(name = "AbstractStockableMetaDef",
        metaType = "string",
        idType = "long",
        metaValues = {
                @MetaValue(targetEntity = ProductEntityDefinition.class, value = "product"),
                @MetaValue(targetEntity = VariantProductEntityDefinition.class, value = "variant")
        })

@Entity(name = "stock_level")
public interface StockLevelEntityDefinition extends AbstractEntityDefinition, AbstractCatalogableEntityDefinition {

    String NAME = "stock_level";

    // The counts are nullable Long wrappers with no sign or range constraint. Code that reads them
    // must therefore handle null.
    @Column(name = "available")
    Long getAvailable();

    void setAvailable(Long available);

    @Column(name = "reserved")
    Long getReserved();

    void setReserved(Long reserved);


    @Column(name = "overselling")
    Long getOverSelling();

    void setOverSelling(Long overSelling);

    // This is a primitive boolean mapped to the column negativeiszero, so it is never null on the
    // entity.
    @Column(name = "negativeiszero")
    boolean isTreatNegativeAsZero();

    void setTreatNegativeAsZero(boolean treatNegativeAsZero);

    // The forced status is stored by constant name and may be null when no status is forced.
    @Column(name = "instockstatus")
    @Enumerated(EnumType.STRING)
    InStockStatusDefinition getInStockStatus();

    void setInStockStatus(InStockStatusDefinition inStockStatus);

    // Each row of abstract_stockable_stock_level holds stock_level_id, abstract_stockable_id and
    // stockable_type. For example, a variant with id 12 is stored as ("variant", 12), and that
    // type string selects the class through AbstractStockableMetaDef.
    @ManyToAny(fetch = FetchType.LAZY, metaDef = "AbstractStockableMetaDef", metaColumn = @Column(name = "stockable_type"))
    @JoinTable(name = "abstract_stockable_stock_level",
            joinColumns = {@JoinColumn(name = "stock_level_id")},
            inverseJoinColumns = {@JoinColumn(name = "abstract_stockable_id")})
    Set<AbstractPurchasableEntityDefinition> getEntities();

    void setEntities(Set<AbstractPurchasableEntityDefinition> entities);

    // Each stock level refers to at most one ship node through ship_node_id. The column is
    // nullable by default.
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ShipNodeEntityDefinition.class)
    @JoinColumn(name = "ship_node_id", referencedColumnName = "id")
    ShipNodeEntityDefinition getShipNode();

    void setShipNode(ShipNodeEntityDefinition shipNode);
}
