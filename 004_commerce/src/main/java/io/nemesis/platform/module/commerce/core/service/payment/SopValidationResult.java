package io.nemesis.platform.module.commerce.core.service.payment;

import java.util.List;

/**
 * The outcome of checking payment data before it is posted to the provider.
 */
public class SopValidationResult {

    private boolean success;

    private List<String> errors;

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
}
