/*
 * Declares the warehouse entity, a ship node type with no fields beyond the ones it inherits.
 */
package io.nemesis.platform.module.commerce.core.definition.location;

import io.nemesis.platform.core.definition.location.ShipNodeEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(84)
@Entity(name = "warehouse")
public interface WarehouseEntityDefinition
        extends ShipNodeEntityDefinition
{
    String NAME = "warehouse";
}
