/*
 * Describes a password field entity built on the text input field, which declares no columns
 * beyond that definition.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(397)
@Entity(name = PasswordInputFieldWidgetEntityDefinition.NAME)
public interface PasswordInputFieldWidgetEntityDefinition extends TextInputFieldWidgetEntityDefinition {

	String NAME = "password_inputfield_widget";

}
