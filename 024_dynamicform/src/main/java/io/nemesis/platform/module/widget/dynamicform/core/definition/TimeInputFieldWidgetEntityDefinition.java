/*
 * Describes a time input field entity built on the text input field, which adds no columns beyond
 * that definition.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(555)
@Entity(name = TimeInputFieldWidgetEntityDefinition.NAME)
public interface TimeInputFieldWidgetEntityDefinition extends TextInputFieldWidgetEntityDefinition {

	String NAME = "time_inputfield_widget";

}
