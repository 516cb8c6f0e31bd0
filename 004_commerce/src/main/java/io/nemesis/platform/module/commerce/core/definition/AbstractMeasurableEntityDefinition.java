/*
 * Contract for entities with a quantity in a unit. It adds a nullable quantity column to the unit
 * link taken from the unitable contract.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.Column;

public interface AbstractMeasurableEntityDefinition extends AbstractEntityDefinition, AbstractUnitableEntityDefinition {

    String NAME = "abstract_measurable_entity";

    @Column(name = "quantity")
    Long getQuantity();

    void setQuantity(Long quantity);

}
