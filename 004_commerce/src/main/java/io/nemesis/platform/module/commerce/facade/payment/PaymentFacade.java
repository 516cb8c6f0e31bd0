/*
 * Declares the payment operations offered to callers. These are begin/complete pairs for Hop
 * payments and for Hop and Sop subscription creation, plus creating, editing and validating
 * payment info, and authorising payment either by order code or with given payment info. It also
 * declares lookups for payment modes, supported card types, the subscription PCI option and
 * billing countries. Each begin call takes a payment mode code, and the matching complete call
 * takes the data returned from that step.
 */
package io.nemesis.platform.module.commerce.facade.payment;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutPciOptionEnumDefinition;
import io.nemesis.platform.module.commerce.core.service.payment.HopPaymentResult;
import io.nemesis.platform.module.commerce.core.service.payment.Payment;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentModeDto;
import io.nemesis.platform.module.commerce.facade.payment.dto.PaymentSubscriptionResultDto;

import java.util.List;
import java.util.Map;

import org.springframework.lang.NonNull;

public interface PaymentFacade {

    /**
     * Bean name under which the implementation is registered.
     */
    String NAME = "paymentFacade";

    PaymentModeDto getPaymentMode(@NonNull String code);

    /**
     * Starts a Hop payment for the payment mode with this code. The result is finished by
     * completeHopPayment with the response data.
     */
    HopPaymentResult beginHopPayment(String paymentModeCode);

    HopPaymentResult completeHopPayment(String responseData);

    /**
     * Both subscription start methods take a payment mode code and the URL to return to once that
     * step is done.
     */
    Payment beginHopCreateSubscription(String paymentModeCode, String returnUrl);

    Payment beginSopCreateSubscription(String paymentModeCode, String returnUrl);

    @CheckForNull
    PaymentSubscriptionResultDto completeHopCreateSubscription(Map<String, String> parameters, boolean persist);

    @CheckForNull
    PaymentSubscriptionResultDto completeSopCreateSubscription(Map<String, String> parameters, boolean persist);

    List<PaymentModeDto> getAllHopPaymentModes();

    List<PaymentModeDto> getAllSopPaymentModes();

    /**
     * The argument must not be null. The edited credit card payment info is returned.
     */
    CreditCardPaymentInfoDtoDefinition editPaymentInfo(@NonNull CreditCardPaymentInfoDtoDefinition paymentInfo);

    PaymentInfoDtoDefinition createPaymentInfo(@NonNull PaymentInfoDtoDefinition paymentInfo);

    void validatePaymentInfo(@NonNull PaymentInfoDtoDefinition paymentInfo);

    /**
     * Authorize payment for order with specified code.
     */
    void authorizePayment(@NonNull String orderCode);

    /**
     * Authorize payment with the given payment info.
     */
    void authorizePayment(@NonNull PaymentInfoDtoDefinition paymentInfo);

    List<String> getSupportedCardTypes();

    CreditCardPaymentInfoDtoDefinition createPaymentSubscription(CreditCardPaymentInfoDtoDefinition paymentInfo);

    /**
     * Reports which checkout PCI option applies to subscription creation.
     */
    CheckoutPciOptionEnumDefinition getSubscriptionPciOption();

    List<CountryDto> getBillingCountries();
}
