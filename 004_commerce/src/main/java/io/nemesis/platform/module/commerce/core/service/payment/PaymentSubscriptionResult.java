package io.nemesis.platform.module.commerce.core.service.payment;

import java.util.List;

/**
 * The outcome of storing a payment card at a provider: whether it succeeded, its errors and the stored card's code.
 */
public class PaymentSubscriptionResult {

    private boolean success;

    private List<String> errors;

    private String subscriptionId;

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

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
