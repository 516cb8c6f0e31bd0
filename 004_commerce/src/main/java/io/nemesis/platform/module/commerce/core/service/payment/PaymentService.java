package io.nemesis.platform.module.commerce.core.service.payment;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;

import java.util.Map;

/**
 * Starts and completes creation of a payment subscription, in hosted-page (HOP) and server-side
 * (SOP) flows. Each begin call pairs with the matching complete call. The complete calls take the
 * provider's response parameters as parameterMap. saveInAccount controls whether the card is kept
 * on the customer's account.
 */
public interface PaymentService {

    String NAME = "paymentService";

    /**
     * Saves customer's payment card details on the payment provider and outputs the defaultAddress / card details
     *
     * @param baseStoreName
     * @param paymentRedirectUrl
     * @param cancelRedirectUrl
     * @param customer
     * @param creditCard
     * @param paymentAddress
     * @return Payment object containing hpmUrl and parameters required for posting to the HMP
     */
    @CheckForNull
    Payment beginHopCreatePaymentSubscription(String baseStoreName, String paymentRedirectUrl,
                                              String cancelRedirectUrl, CustomerEntityDefinition customer, CreditCardPaymentInfoEntityDefinition creditCard, AddressEntityDefinition paymentAddress);

    /**
     * Saves customer's payment card details on the payment provider and outputs the defaultAddress / card details
     *
     * @param baseStoreName
     * @param paymentRedirectUrl
     * @param cancelRedirectUrl
     * @param customer
     * @param data
     * @param paymentAddress
     * @return Payment object containing hpmUrl and parameters required for posting to the HMP
     */
    Payment beginSopCreatePaymentSubscription(String baseStoreName, String paymentRedirectUrl, String cancelRedirectUrl,
                                              CustomerEntityDefinition customer, Object data, AddressEntityDefinition paymentAddress);


    /**
     * May return null, so callers must check the result before use.
     */
    @CheckForNull
    PaymentSubscriptionResultItem completeHopCreatePaymentSubscription(CustomerEntityDefinition customer, boolean saveInAccount, Map<String, String> parameterMap);

    /**
     * May return null, so callers must check the result before use.
     */
    @CheckForNull
    PaymentSubscriptionResultItem completeSopCreatePaymentSubscription(CustomerEntityDefinition customer, boolean saveInAccount, Map<String, String> parameterMap);


}
