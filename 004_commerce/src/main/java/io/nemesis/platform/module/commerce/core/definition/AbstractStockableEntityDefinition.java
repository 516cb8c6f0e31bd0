/*
 * Contract for entities linked through the abstract_stockable_stock_level join table to a lazily
 * loaded set of stock levels.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.StockLevelEntityDefinition;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

public interface AbstractStockableEntityDefinition extends AbstractEntityDefinition{
    String NAME = "abstract_stockable_entity";

    String META_DEF_NAME = "AbstractStockableMetaDef";

    /**
     * Unlike the priceable mapping, no constraint mode is set here, so the provider's default
     * foreign-key handling applies. Merging the owner cascades to the stock levels, and the Set
     * links each stock level at most once per owner.
     */
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = StockLevelEntityDefinition.class, cascade = CascadeType.MERGE)
    @JoinTable(
            name = "abstract_stockable_stock_level",
            joinColumns = {@JoinColumn(name = "abstract_stockable_id")},
            inverseJoinColumns = {@JoinColumn(name= "stock_level_id")}
    )
    Set<StockLevelEntityDefinition> getStockLevels();

    void setStockLevels(Set<StockLevelEntityDefinition> stockLevels);
}
