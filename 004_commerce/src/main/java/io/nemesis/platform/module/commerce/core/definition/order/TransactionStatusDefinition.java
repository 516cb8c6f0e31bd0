/*
 * Closed set of transaction statuses PAID, ACCEPTED and REVIEW that payment transactions store by
 * name; JSON bound to the interface is read into the nested enum's constants.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = TransactionStatusDefinition.Values.class)
@MixIn
public interface TransactionStatusDefinition extends AbstractEntityEnum {

	@MixIn(TransactionStatusDefinition.class)
	enum Values implements TransactionStatusDefinition {
		PAID, ACCEPTED, REVIEW;
	}

}
