/*
 * Service exception for a stock shortfall whose three constructors hand a message, a cause, or
 * both straight to ServiceException.
 */
package io.nemesis.platform.module.commerce.core.exception.stock;

import io.nemesis.platform.core.service.exceptions.ServiceException;

public class InsufficientStockLevelException extends ServiceException {

	public InsufficientStockLevelException(final Throwable cause) {
		super(cause);
	}

	public InsufficientStockLevelException(final String message) {
		super(message);
	}

	public InsufficientStockLevelException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
