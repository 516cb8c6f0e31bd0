package io.nemesis.platform.module.commerce.core.service.payment;

import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

import java.util.List;

import javax.money.MonetaryAmount;

/**
 * Provides payment capabilities for S2S operations (single operation(SOP)).
 *
 */
public interface SopPaymentProvider {
    /**
     * Spring lookup name for the server-side (SOP) payment provider.
     */
    String NAME = "sopPaymentProvider";

    /**
     * Validate the payment info.
     *
     * @param paymentInfo card holder full name, etc.
     * @return the validation result
     */
    SopValidationResult validate(PaymentInfoDtoDefinition paymentInfo);

    /**
     * Authorizes the payment,
     *
     * @param paymentInfo
     * @param amount
     * @return payment result
     */
    SopPaymentResult authorize(PaymentInfoDtoDefinition paymentInfo, MonetaryAmount amount);

    /**
     * Captures the payment.
     *
     * @param authorizationTransactionId
     * @return true if the payment was captured, otherwise false.
     */
    boolean capture(final String authorizationTransactionId);

    /**
     * Authorizes and captures the payment.
     *
     * @param cartDtoDefinition
     */
    SopPaymentResult authorizeAndCapture(CartDtoDefinition cartDtoDefinition);

    /**
     * Creates the provider's subscription plan.
     */
    boolean createSubscriptionPlan();

    /**
     * Sign up customer for a subscription plan.
     */
    boolean signUpCustomerForSubscriptionPlan();

    /**
     * Change the customer's subscription plan.
     */
    boolean upgradeCustomerSubscriptionPlan();

    /**
     * Unsubscribe a customer from a subscription plan.
     */
    boolean unsubscribeCustomerFromSubscriptionPlan();

    /**
     * Gets all credit card payment methods available for the current customer
     */
    List<CreditCardPaymentInfoDtoDefinition> getCreditCardPaymentMethodsForCurrentUser();
}
