/*
 * Defines the store entity (id discriminator 20), a ship node that adds no fields of its own.
 */
package io.nemesis.platform.core.definition.location;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * A shop that customers visit.
 */
@IdDiscriminator(20)
@Entity(name = StoreEntityDefinition.NAME)
public interface StoreEntityDefinition extends ShipNodeEntityDefinition {

    String NAME = "store";
}
