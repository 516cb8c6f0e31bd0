/*
 * Closed set of payment methods HOP, SOP and SUBSCRIPTION that a payment mode can record; JSON
 * bound to the interface type is read into the nested enum's constants.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = PaymentModeMethodDefinition.Values.class)
@MixIn
public interface PaymentModeMethodDefinition extends AbstractEntityEnum {

	@MixIn(PaymentModeMethodDefinition.class)
	enum Values implements PaymentModeMethodDefinition {
		HOP, SOP, SUBSCRIPTION;
	}

}
