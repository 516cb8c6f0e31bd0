/*
 * Full set of order states used by order handling, typed as an interface for the platform's mixin
 * mechanism; Jackson reads JSON values as the nested enum.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = OrderStatusDefinition.Values.class)
@MixIn
public interface OrderStatusDefinition extends AbstractEntityEnum {

	@MixIn(OrderStatusDefinition.class)
	static enum Values implements OrderStatusDefinition {
		/**
		 * Declaration order says nothing about the sequence of states; the only rule the mapping
		 * keeps is that each name it stores exists here.
		 */
		CHECKED_VALID, CHECKED_INVALID, PAYMENT_AUTHORIZED, PAYMENT_NOT_AUTHORIZED, PAYMENT_RESERVED, PAYMENT_NOT_RESERVED, PAYMENT_CAPTURED, PAYMENT_NOT_CAPTURED, FRAUD_CHECKED, ORDER_SPLIT, PROCESSING_ERROR, WAITING_FOR_MANUAL_VALIDATION, CANCELLED, CANCELLING, RETURNING, RETURNED, RETURNED_PARTIALLY, SUSPENDED, CREATED, ON_VALIDATION,COMPLETED;
	};

}
