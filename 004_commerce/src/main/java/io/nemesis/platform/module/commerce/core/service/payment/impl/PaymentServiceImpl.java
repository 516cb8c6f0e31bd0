/*
 * Implements PaymentService with fixed results that ignore every argument: both completion methods
 * and the hop begin method return null, and the sop begin method returns a new Payment with an
 * empty parameter map.
 */
package io.nemesis.platform.module.commerce.core.service.payment.impl;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.payment.Payment;
import io.nemesis.platform.module.commerce.core.service.payment.PaymentService;
import io.nemesis.platform.module.commerce.core.service.payment.PaymentSubscriptionResultItem;

import java.util.HashMap;
import java.util.Map;

public class PaymentServiceImpl implements PaymentService {

    @Override
    public Payment beginHopCreatePaymentSubscription(String baseStoreName, String paymentRedirectUrl,
                                                     String cancelRedirectUrl, CustomerEntityDefinition customer, final CreditCardPaymentInfoEntityDefinition creditCard, AddressEntityDefinition paymentAddress) {
        // The interface marks this result @CheckForNull, so callers must handle the null returned
        // here for any store, customer or card.
        Payment result = null;
        return result;
    }

    @Override
    public Payment beginSopCreatePaymentSubscription(String baseStoreName, String paymentRedirectUrl,
                                                     String cancelRedirectUrl, CustomerEntityDefinition customer, Object object, AddressEntityDefinition paymentAddress) {
        Payment data = new Payment();
        // Parameters are set to an empty HashMap rather than left unset, so the returned Payment
        // carries a map with no entries.
        data.setParameters(new HashMap<>());
        return data;
    }

    @Override
    public PaymentSubscriptionResultItem completeHopCreatePaymentSubscription(CustomerEntityDefinition customer,
                                                                              boolean saveInAccount, Map<String, String> parameterMap) {
        // Returns null whatever saveInAccount and the parameter map hold, which the interface's
        // @CheckForNull permits.
        return null;
    }


    @Override
    public PaymentSubscriptionResultItem completeSopCreatePaymentSubscription(CustomerEntityDefinition customer,
                                                                              boolean saveInAccount, Map<String, String> parameterMap) {
        // Same null result as the hop variant, also allowed by @CheckForNull.
        PaymentSubscriptionResultItem result = null;
        return result;
    }

}
