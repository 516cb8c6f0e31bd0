/*
 * Contract for entities linked through a join table to a lazily loaded set of prices.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.ConstraintMode;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

public interface AbstractPriceableEntityDefinition extends AbstractEntityDefinition{
    String NAME = "abstract_priceable_entity";

    String META_DEF_NAME = "AbstractPriceableMetaDef";

    /**
     * Many-to-many, so one price may belong to several owners. NO_CONSTRAINT suppresses the
     * database foreign key for the owner-side join column, so that column is not checked against
     * any table. Merge cascades to the linked prices, and the Set keeps at most one link per price
     * for each owner.
     */
    @JoinTable(name = "abstract_priceable_price",
            joinColumns = { @JoinColumn(name="abstract_priceable_id") },
            inverseJoinColumns = { @JoinColumn(name="price_id") },
            foreignKey = @ForeignKey(value = ConstraintMode.NO_CONSTRAINT))
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = PriceEntityDefinition.class, cascade = CascadeType.MERGE)
    Set<PriceEntityDefinition> getPrices();

    void setPrices(Set<PriceEntityDefinition> prices);
}
