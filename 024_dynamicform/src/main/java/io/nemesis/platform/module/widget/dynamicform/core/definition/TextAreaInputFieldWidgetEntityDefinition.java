/*
 * Describes a multi-line text field entity that extends the input field directly, so it has no
 * placeholder or autocomplete columns.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(393)
@Entity(name = TextAreaInputFieldWidgetEntityDefinition.NAME)
public interface TextAreaInputFieldWidgetEntityDefinition
		extends InputFieldWidgetEntityDefinition {

	String NAME = "textarea_inputfield_widget";

}
