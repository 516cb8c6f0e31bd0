/*
 * Holds the two values of a hand-recorded payment, the payment mode's code and the billing data,
 * as plain mutable properties with no checks; either may stay null until set.
 */
package io.nemesis.platform.module.commerce.core.service.payment;

/**
 * A payment recorded by hand, without a provider.
 */
public class ManualPaymentInfo {

    private String paymentModeCode;

    private BillingInfo billingInfo;

    public String getPaymentModeCode() {
        return paymentModeCode;
    }

    public void setPaymentModeCode(String paymentModeCode) {
        this.paymentModeCode = paymentModeCode;
    }

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(BillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }
}
