package io.nemesis.stubs.payment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.money.MonetaryAmount;

import io.nemesis.platform.module.commerce.core.service.payment.SopPaymentProvider;
import io.nemesis.platform.module.commerce.core.service.payment.SopPaymentResult;
import io.nemesis.platform.module.commerce.core.service.payment.SopValidationResult;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

/**
 * Stand-in for the card-payment gateway behind payment mode {@code credit_card}, a billing service
 * that is not rebuilt here. It declines every card, unless a test's own call to
 * {@link #setApproving(boolean)} tells it to approve; an approved authorization gets a new token.
 */
public class CreditCardPaymentProviderStandIn implements SopPaymentProvider {

    public static final String NAME = "credit_cardPaymentProvider";

    public static final String DECLINED = "The card payment is declined";

    private volatile boolean approving;

    public void setApproving(boolean approving) {
        this.approving = approving;
    }

    @Override
    public SopValidationResult validate(PaymentInfoDtoDefinition paymentInfo) {
        SopValidationResult result = new SopValidationResult();
        result.setSuccess(approving);
        result.setErrors(approving ? Collections.emptyList() : Collections.singletonList(DECLINED));
        return result;
    }

    @Override
    public SopPaymentResult authorize(PaymentInfoDtoDefinition paymentInfo, MonetaryAmount amount) {
        return approving ? new SopPaymentResult(true, UUID.randomUUID().toString(), Collections.emptyList())
                : new SopPaymentResult(false, null, Collections.singletonList(DECLINED));
    }

    /**
     * Capture, authorize-and-capture, the subscription calls and stored-card lookup all throw
     * UnsupportedOperationException here, so any flow that reaches them fails, where a real
     * gateway would carry them out.
     */
    @Override
    public boolean capture(String authorizationTransactionId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SopPaymentResult authorizeAndCapture(CartDtoDefinition cartDtoDefinition) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean createSubscriptionPlan() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean signUpCustomerForSubscriptionPlan() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean upgradeCustomerSubscriptionPlan() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean unsubscribeCustomerFromSubscriptionPlan() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<CreditCardPaymentInfoDtoDefinition> getCreditCardPaymentMethodsForCurrentUser() {
        throw new UnsupportedOperationException();
    }
}
