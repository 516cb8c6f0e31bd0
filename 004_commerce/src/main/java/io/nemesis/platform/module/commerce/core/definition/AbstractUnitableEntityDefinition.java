/*
 * Contract for entities that refer to one unit, loaded lazily.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

public interface AbstractUnitableEntityDefinition extends AbstractEntityDefinition{
    String NAME = "abstract_unitable";

    /**
     * The unit_id column references the unit's id under the fixed foreign-key name
     * fk_abstract_unitable_unit. No cascade is set, so saving or merging the owner does not save
     * or merge the unit.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = UnitEntityDefinition.class)
    @JoinColumn(name = "unit_id", referencedColumnName = "id", foreignKey = @ForeignKey(name = "fk_abstract_unitable_unit"))
    UnitEntityDefinition getUnit();

    void setUnit(UnitEntityDefinition unit);

}
