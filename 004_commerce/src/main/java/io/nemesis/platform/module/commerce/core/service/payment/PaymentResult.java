package io.nemesis.platform.module.commerce.core.service.payment;

import java.util.List;

/**
 * The outcome of a payment step: whether it succeeded, its errors and the provider's token.
 */
public class PaymentResult {

    private boolean success;

    private List<String> errors;

    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
