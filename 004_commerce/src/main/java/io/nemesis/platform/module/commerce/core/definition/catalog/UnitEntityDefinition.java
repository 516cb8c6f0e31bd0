/*
 * Declares the unit entity. It adds no columns of its own beyond the shared entity and
 * localized-name traits, and it is registered under id discriminator 79.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(79)
@Entity(name = "unit")
public interface UnitEntityDefinition extends AbstractEntityDefinition, AbstractNameableEntityDefinition {

    String NAME = "unit";
}
