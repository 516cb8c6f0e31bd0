/*
 * Describes an email input field entity, which only narrows the text input field type and declares
 * no columns beyond it.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(398)
@Entity(name = EmailInputFieldWidgetEntityDefinition.NAME)
public interface EmailInputFieldWidgetEntityDefinition
		extends TextInputFieldWidgetEntityDefinition {

	String NAME = "email_inputfield_widget";

}
