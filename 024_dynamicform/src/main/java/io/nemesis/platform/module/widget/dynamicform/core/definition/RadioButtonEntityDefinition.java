/*
 * Describes one choice of a radio group. It is a standalone entity that combines the base entity,
 * nameable and valuable definitions and has no members of its own. Radio groups refer to these
 * entities through a join table.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.AbstractValuableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(552)
@Entity(name = RadioButtonEntityDefinition.NAME)
public interface RadioButtonEntityDefinition
		extends AbstractEntityDefinition, AbstractNameableEntityDefinition,
		AbstractValuableEntityDefinition {

	String NAME = "radion_button";

}
