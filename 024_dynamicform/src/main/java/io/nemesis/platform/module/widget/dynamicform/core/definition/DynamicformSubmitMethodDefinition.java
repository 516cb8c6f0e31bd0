/*
 * Lists the HTTP methods a dynamic form can submit with. The JsonDeserialize annotation reads JSON
 * that names this interface into the Values enum constants.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = DynamicformSubmitMethodDefinition.Values.class)
@MixIn
public interface DynamicformSubmitMethodDefinition extends AbstractEntityEnum {

	@MixIn(DynamicformSubmitMethodDefinition.class)
	public enum Values implements DynamicformSubmitMethodDefinition {

		GET,

		PUT,

		POST,

		PATCH,

		DELETE

	}

}
