/*
 * Describes a checkbox input field entity, which declares no columns of its own and uses only
 * those of the input field definition.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(550)
@Entity(name = CheckboxInputFieldWidgetEntityDefinition.NAME)
public interface CheckboxInputFieldWidgetEntityDefinition extends InputFieldWidgetEntityDefinition {

	String NAME = "checkbox_inputfield_widget";

}
