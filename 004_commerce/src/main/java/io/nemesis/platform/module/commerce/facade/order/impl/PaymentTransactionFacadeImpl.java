/*
 * Reads payment transactions through the payment transaction repository and converts each one into
 * a PaymentTransactionDtoDefinition with the platform conversion service. The list method is
 * scoped to the current user, while the single lookup goes by transaction code.
 */
package io.nemesis.platform.module.commerce.facade.order.impl;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentTransactionRepository;
import io.nemesis.platform.module.commerce.facade.order.PaymentTransactionFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentTransactionDtoDefinition;

import javax.annotation.Resource;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Transactional;

public class PaymentTransactionFacadeImpl implements PaymentTransactionFacade {
    /**
     * Bean name under which this facade can be registered and looked up.
     */
    public static final String NAME = "defaultPaymentTransactionFacadeImpl";

    @Resource(name = "paymentTransactionRepository")
    private PaymentTransactionRepository paymentTransactionRepository;

    @Resource(name = "userService")
    private UserService<UserEntityDefinition> userService;

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Override
    @Transactional
    public Page<PaymentTransactionDtoDefinition> getAllPaymentTransactionsForCurrentUser(final Pageable pageRequest) {
        // Fetches one page of the current user's transactions. Page.map converts each entity to a
        // DTO while keeping the paging metadata of the repository result.
        return paymentTransactionRepository
                       .findAllByUser(userService.getCurrentUser(), pageRequest)
                       .map(it -> conversionService.convert(it, PaymentTransactionDtoDefinition.class));
    }

    @Override
    @Transactional
    public PaymentTransactionDtoDefinition getPaymentTransaction(final String code) {
        // Looks up a single transaction by its code. The repository result is passed straight to
        // the conversion service.
        return conversionService.convert(paymentTransactionRepository.findByCode(code),
                                         PaymentTransactionDtoDefinition.class);
    }
}
