/*
 * Closed set of payment transaction types AUTHORIZE, REFUND_FOLLOW_ON, REFUND_STANDALONE,
 * PAYER_AUTHENTICATION and CAPTURE; JSON bound to the interface is read into the nested enum's
 * constants.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = PaymentTransactionTypeDefinition.Values.class)
@MixIn
public interface PaymentTransactionTypeDefinition extends AbstractEntityEnum {

	@MixIn(PaymentTransactionTypeDefinition.class)
	enum Values implements PaymentTransactionTypeDefinition {
		AUTHORIZE, REFUND_FOLLOW_ON, REFUND_STANDALONE, PAYER_AUTHENTICATION, CAPTURE;
	}

}
