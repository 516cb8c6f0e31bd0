/*
 * Carries the outcome of verifying an address: a decision, per-field errors and suggested
 * alternative addresses, all held as plain mutable properties. The decision and field-error types
 * are generic, so each verifier picks its own representation.
 */
package io.nemesis.platform.module.commerce.core.service.address;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;

import java.util.List;

public class AddressVerificationResult<DECISION, FIELD_ERROR> {
    /**
     * This nested enum is not tied to DECISION; a result may use it as the decision type or use
     * any other type.
     */
    public enum AddressVerificationDecision {
        ACCEPT,
        REJECT,
        REVIEW,
        UNKNOWN
    }

    /**
     * All three properties stay null until their setters are called; no empty lists are created by
     * default.
     */
    private List<FIELD_ERROR> fieldErrors;
    private List<AddressEntityDefinition> suggestedAddresses;
    private DECISION decision;

    public List<FIELD_ERROR> getFieldErrors() {
        return fieldErrors;
    }

    public void setFieldErrors(List<FIELD_ERROR> fieldError) {
        this.fieldErrors = fieldError;
    }

    public List<AddressEntityDefinition> getSuggestedAddresses() {
        return suggestedAddresses;
    }

    public void setSuggestedAddresses(List<AddressEntityDefinition> suggestedAddresses) {
        this.suggestedAddresses = suggestedAddresses;
    }


    public DECISION getDecision() {
        return decision;
    }

    public void setDecision(DECISION decision) {
        this.decision = decision;
    }
}
