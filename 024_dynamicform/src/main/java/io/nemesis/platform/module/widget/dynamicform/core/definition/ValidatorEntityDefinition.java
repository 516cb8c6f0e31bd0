/*
 * Describes a validator entity with no members of its own, built from the base entity and large
 * valuable definitions. Input fields link to a set of these through the
 * inputfield_widget_validator join table.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.AbstractLargeValuableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(556)
@Entity(name = ValidatorEntityDefinition.NAME)
public interface ValidatorEntityDefinition extends AbstractEntityDefinition,
		AbstractLargeValuableEntityDefinition {

	String NAME = "validator";

}
