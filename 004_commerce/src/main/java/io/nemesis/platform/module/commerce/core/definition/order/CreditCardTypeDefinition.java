/*
 * Closed set of card brands, typed as an interface so the platform's mixin mechanism can bind it;
 * Jackson reads JSON values as constants of the nested enum.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = CreditCardTypeDefinition.Values.class)
@MixIn
public interface CreditCardTypeDefinition extends AbstractEntityEnum {

	@MixIn(CreditCardTypeDefinition.class)
	static enum Values implements CreditCardTypeDefinition {
		/**
		 * Card payment info stores these by name; UNKNOWN is the only value that is not a brand.
		 */
		AMEX, MAESTRO, VISA, VISAELECTRON, MASTERCARD, DINERSCLUB, DISCOVER, UNIONPAY, JCB, FORBRUGSFORENINGEN, DANKORT, UNKNOWN;
	};
}
