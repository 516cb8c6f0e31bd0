/*
 * Describes a hidden field entity built on the text input field, with no columns of its own beyond
 * that definition.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(368)
@Entity(name = HiddenInputFieldWidgetEntityDefinition.NAME)
public interface HiddenInputFieldWidgetEntityDefinition
		extends TextInputFieldWidgetEntityDefinition {

	String NAME = "hidden_inputfield_widget";

}
