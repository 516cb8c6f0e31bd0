package io.nemesis.platform.module.commerce.core.service.payment;

import java.util.List;

public class HopPaymentResult extends PaymentResult {
	/**
	 * Holds any extra value object the caller wants passed along with the result. It is not set by
	 * either constructor.
	 */
	private Object delegate;//temp variable delegating another value object to the client that uses this API

	public HopPaymentResult(final boolean success, final String token, final List<String> errors) {
		super();
		setSuccess(success);
		setErrors(errors);
		setToken(token);
	}

	/**
	 * The token is left unset here, for results that have no token.
	 */
	public HopPaymentResult(final boolean success, final List<String> errors) {
		super();
		setSuccess(success);
		setErrors(errors);
	}

	public Object getDelegate() {
		return delegate;
	}

	public void setDelegate(Object delegate) {
		this.delegate = delegate;
	}
}
