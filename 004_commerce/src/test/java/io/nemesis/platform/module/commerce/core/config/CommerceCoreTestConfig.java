/*
 * Spring configuration for commerce tests: it imports the commerce module and commerce search
 * auto-configurations with the platform core test configuration, and has mix-in definitions
 * scanned from the platform core definition package and from every module's core.definition
 * package. It also registers one payment provider bean whose methods answer with fixed values and
 * never read their arguments, so payment flows in tests need no outside payment service.
 */
package io.nemesis.platform.module.commerce.core.config;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;
import io.nemesis.platform.module.commerce.config.CommerceModuleAutoConfiguration;
import io.nemesis.platform.module.commerce.config.CommerceModuleSearchAutoConfiguration;
import io.nemesis.platform.module.commerce.core.service.payment.SopPaymentProvider;
import io.nemesis.platform.module.commerce.core.service.payment.SopPaymentResult;
import io.nemesis.platform.module.commerce.core.service.payment.SopValidationResult;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

import java.util.List;

import javax.money.MonetaryAmount;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * The type Commerce core test config.
 */
@MixInClasses(value = EntityMixInConfiguration.class, basePackages =
        {"io.nemesis.platform.core.definition", "io.nemesis.platform.module.**.core.definition"})
@Import({CommerceModuleAutoConfiguration.class, CommerceModuleSearchAutoConfiguration.class, PlatformCoreTestConfig.class})
public class CommerceCoreTestConfig {

    /**
     * test.
     *
     * @return the sop payment provider
     */
    @Bean(name = "credit_cardPaymentProvider")
    public SopPaymentProvider test() {
        // The bean name comes from the annotation, not from the method name test; the anonymous
        // provider keeps no state, so every call gets the same answer.
        return new SopPaymentProvider() {
            @Override
            public SopValidationResult validate(PaymentInfoDtoDefinition creditCardPaymentInfoDtoDefinition) {
                // Validation yields null rather than a result object, for any payment info.
                return null;
            }

            @Override
            public SopPaymentResult authorize(PaymentInfoDtoDefinition creditCardPaymentInfoDtoDefinition,
                                              MonetaryAmount monetaryAmount) {
                // Ignores the payment info and the amount and builds a fresh SopPaymentResult from
                // true, the fixed string token and null on each call.
                return new SopPaymentResult(true, "token", null);
            }

            @Override
            public boolean capture(String transactionId) {
                // Capture answers false for every transaction id.
                return false;
            }

            @Override
            public SopPaymentResult authorizeAndCapture(CartDtoDefinition orderData) {
                // Same fixed result as authorize, whatever the cart holds.
                return new SopPaymentResult(true, "token", null);
            }

            @Override
            public boolean createSubscriptionPlan() {
                // The subscription operations here and below all answer false and do nothing else.
                return false;
            }

            @Override
            public boolean signUpCustomerForSubscriptionPlan() {
                return false;
            }

            @Override
            public boolean upgradeCustomerSubscriptionPlan() {
                return false;
            }

            @Override
            public boolean unsubscribeCustomerFromSubscriptionPlan() {
                return false;
            }

            @Override
            public List<CreditCardPaymentInfoDtoDefinition> getCreditCardPaymentMethodsForCurrentUser() {
                // No saved cards are offered: the list is null, not empty.
                return null;
            }
        };
    }
}
