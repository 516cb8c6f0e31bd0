/*
 * Reports the outcome of placing a bid as a success flag plus a status code string.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

@MixIn
public interface BidPlacementResultDtoDefinition extends AbstractDtoDefinition {

	boolean isSuccess();

	void setSuccess(boolean success);

	String getStatusCode();

	void setStatusCode(String statusCode);

}
