/*
 * Reports the result of a cart change: a status code, the quantity added, a quantity, and the
 * affected entry.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

@MixIn
public interface CartModificationDtoDefinition extends AbstractDtoDefinition {

	String getStatusCode();

	void setStatusCode(String statusCode);

	/**
	 * Both quantities are primitive longs and cannot be null.
	 */
	long getQuantityAdded();

	void setQuantityAdded(long quantityAdded);

	long getQuantity();

	void setQuantity(long quantity);

	CartEntryDtoDefinition getEntry();

	void setEntry(CartEntryDtoDefinition entry);
}
