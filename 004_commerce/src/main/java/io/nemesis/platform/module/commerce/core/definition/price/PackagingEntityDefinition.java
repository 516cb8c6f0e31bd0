/*
 * Declares the packaging entity, registered under the entity name packaging and adding no fields
 * of its own to the base entity contract.
 */
package io.nemesis.platform.module.commerce.core.definition.price;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(104)
@Entity(name = PackagingEntityDefinition.NAME)
public interface PackagingEntityDefinition extends AbstractEntityDefinition {

    String NAME = "packaging";
}
