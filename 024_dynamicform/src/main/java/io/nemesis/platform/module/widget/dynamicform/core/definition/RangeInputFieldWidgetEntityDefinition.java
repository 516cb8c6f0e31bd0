/*
 * Describes a range input field entity, which reuses the number field's minimum, maximum and step
 * columns and adds none of its own.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(554)
@Entity(name = RangeInputFieldWidgetEntityDefinition.NAME)
public interface RangeInputFieldWidgetEntityDefinition
		extends NumberInputFieldWidgetEntityDefinition {

	String NAME = "range_inputfield_widget";

}
