/*
 * Declares payment transaction lookups: a paged list of the current user's transactions and a
 * single transaction by its payment code.
 */
package io.nemesis.platform.module.commerce.facade.order;

import io.nemesis.platform.module.commerce.facade.order.dto.PaymentTransactionDtoDefinition;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PaymentTransactionFacade {

    static final String NAME = "paymentTransactionFacade";

    Page<PaymentTransactionDtoDefinition> getAllPaymentTransactionsForCurrentUser(Pageable pageable);

    PaymentTransactionDtoDefinition getPaymentTransaction(String paymentCode);

}
