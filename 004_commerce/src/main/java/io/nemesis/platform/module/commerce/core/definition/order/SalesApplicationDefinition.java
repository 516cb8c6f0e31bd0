/*
 * Closed set of sales application values WEB, WEBMOBILE, MOBILEAPP and CALLCENTER exposed through
 * the interface type; JSON bound to the interface is read into the nested enum's constants.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = SalesApplicationDefinition.Values.class)
@MixIn
public interface SalesApplicationDefinition extends AbstractEntityEnum {

	@MixIn(SalesApplicationDefinition.class)
	enum Values implements SalesApplicationDefinition {
		WEB, WEBMOBILE, MOBILEAPP, CALLCENTER;
	}

}
