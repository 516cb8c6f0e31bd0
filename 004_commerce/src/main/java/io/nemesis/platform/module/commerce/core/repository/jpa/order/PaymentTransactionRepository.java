/*
 * Repository for payment transactions, exported at payment_transaction, with three JPQL queries
 * that return paged transactions for a user, newest first. Each query reaches the user through the
 * transaction's cart, either by an explicit join on cart id or by the path pt.cart.user. Each one
 * hard-codes ordering by createdDate descending, so the caller's pageable mainly supplies page
 * number and size.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentTransactionEntityDefinition;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PaymentTransactionRepository.NAME)
@RepositoryRestResource(itemResourceRel = "payment_transaction", path = "payment_transaction")
public interface PaymentTransactionRepository extends AbstractRepository<PaymentTransactionEntityDefinition, Long> {

    public static final String NAME = "paymentTransactionRepository";

    /**
     * Joins each transaction's cart by id and keeps those whose cart belongs to the user and whose
     * paymentMode is the given one.
     */
    @Query("select pt from payment_transaction pt inner join cart o on pt.cart.id=o.id where o.user=:user and pt.paymentMode=:paymentMode order by pt.createdDate desc")
    Page<PaymentTransactionEntityDefinition> findAllByUserAndPaymentModeOrderByDateDesc(@Param("user") CustomerEntityDefinition user, @Param("paymentMode") PaymentModeEntityDefinition paymentMode, Pageable pageable);

    /**
     * Same cart join, but it narrows to one cart by its code, so the page holds every transaction
     * recorded against that cart for the user.
     */
    @Query("select pt from payment_transaction pt inner join cart o on pt.cart.id=o.id where o.user=:user and o.code=:cartCode order by pt.createdDate desc")
    Page<PaymentTransactionEntityDefinition> findAllByUserAndCartCode(@Param("user") CustomerEntityDefinition user, @Param("cartCode") String cartCode, Pageable pageable);

    /**
     * Uses the path pt.cart.user instead of an explicit join. It covers the user's transactions
     * across all carts and payment modes.
     */
    @Query(value = "select pt from payment_transaction pt where pt.cart.user=:user order by pt.createdDate desc")
    Page<PaymentTransactionEntityDefinition> findAllByUser(UserEntityDefinition user, Pageable globalPageable);
}
