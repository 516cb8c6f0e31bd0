/*
 * Shipping progress of an order, saved on it by constant name: not shipped, partly shipped or
 * shipped. Jackson reads JSON input as the nested enum.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = DeliveryStatusDefinition.Values.class)
@MixIn
public interface DeliveryStatusDefinition extends AbstractEntityEnum {

	@MixIn(DeliveryStatusDefinition.class)
	static enum Values implements DeliveryStatusDefinition {
		NOTSHIPPED, PARTSHIPPED, SHIPPED;
	};

}
