package io.nemesis.platform.module.widget.dynamicform.core.definition;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

/**
 * Jackson always builds a Values constant when reading this type, so every value kept here must be
 * one of the enum constants below.
 */
@JsonDeserialize(as = ButtonTypeDefinition.Values.class)
@MixIn
public interface ButtonTypeDefinition extends AbstractEntityEnum {

	@MixIn(ButtonTypeDefinition.class)
	public enum Values implements ButtonTypeDefinition {

		/** The button is not associated with an event. */
		BUTTON,

		/** The form is reset. */
		RESET,

		/** The form is submitted. */
		SUBMIT

	}

}
