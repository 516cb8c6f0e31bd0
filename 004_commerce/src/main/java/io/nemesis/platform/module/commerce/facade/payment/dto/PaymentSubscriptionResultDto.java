/*
 * Reports to facade callers whether a card was stored, with the error messages and the code of the
 * payment info that was saved. It is a plain serializable bean whose setters take values
 * unchecked.
 */
package io.nemesis.platform.module.commerce.facade.payment.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The outcome of storing a payment card, as the facades show it.
 */
public class PaymentSubscriptionResultDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive, so a new instance reads as failed until it is set to true.
     */
    private boolean success;

    private List<String> errors;

    private String paymentInfoCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public String getPaymentInfoCode() {
        return paymentInfoCode;
    }

    public void setPaymentInfoCode(String paymentInfoCode) {
        this.paymentInfoCode = paymentInfoCode;
    }
}
