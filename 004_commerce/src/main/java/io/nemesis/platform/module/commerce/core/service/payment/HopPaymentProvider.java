package io.nemesis.platform.module.commerce.core.service.payment;

import io.nemesis.platform.module.commerce.core.exception.payment.PaymentException;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

/**
 * Hosted-page (HOP) payment flow: begin, read payment info, complete. Registered in Spring under
 * NAME.
 */
public interface HopPaymentProvider {
    /**
     * The name that is used for spring lookup
     */
    String NAME = "hopPaymentProvider";

    /**
     * Returns the URL the hosted payment charge is made against.
     */
    String getHopChargeUrl();

    /**
     * Gets the UUID token and HOP form url
     *
     * @param hopOperation
     * @return the HOP payment result
     */
    HopPaymentResult beginHopPayment(String hopOperation);

    /**
     * Gets the full object response from payment provider and extracts & returns relevant details
     */
    PaymentInfoDtoDefinition getHopPaymentInfo(String code, String merchantCallbackSuffix) throws PaymentException;

    /**
     * Checks whether the payment was successful and returns details
     */
    HopPaymentResult completeHopPayment();
}
