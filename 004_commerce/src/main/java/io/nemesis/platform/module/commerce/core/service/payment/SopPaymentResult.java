/*
 * Result type whose only constructor sets success, errors and token on the inherited PaymentResult
 * state.
 */
package io.nemesis.platform.module.commerce.core.service.payment;

import java.util.List;

public class SopPaymentResult extends PaymentResult {
	public SopPaymentResult(final boolean success, final String token, final List<String> errors) {
		super();
		setSuccess(success);
		setErrors(errors);
		setToken(token);
	}
}
