/*
 * Declares a dynamic form button as an input field entity that also stores which
 * ButtonTypeDefinition value it has: plain button, reset or submit.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@IdDiscriminator(559)
@Entity(name = ButtonWidgetEntityDefinition.NAME)
public interface ButtonWidgetEntityDefinition extends InputFieldWidgetEntityDefinition {

	String NAME = "button";

	/**
	 * The type is saved as the constant's name, so renaming a ButtonTypeDefinition value leaves
	 * saved rows unreadable.
	 */
	@Column(name = "type")
	@Enumerated(EnumType.STRING)
	ButtonTypeDefinition getType();

	void setType(ButtonTypeDefinition type);
}
