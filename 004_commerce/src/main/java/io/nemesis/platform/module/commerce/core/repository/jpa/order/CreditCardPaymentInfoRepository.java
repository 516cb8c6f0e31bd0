/*
 * Repository for credit card payment info, exported at creditcard_payment_info, with two derived
 * lookups scoped to a customer.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;

import java.util.Collection;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CreditCardPaymentInfoRepository.NAME)
@RepositoryRestResource(itemResourceRel = "creditcard_payment_info", path = "creditcard_payment_info")
public interface CreditCardPaymentInfoRepository extends AbstractRepository<CreditCardPaymentInfoEntityDefinition, Long> {

    public static final String NAME = "creditCardPaymentInfoRepository";

    /**
     * Returns the customer's cards whose saved flag equals the argument, so passing true lists
     * stored cards. The result is empty when none match.
     */
    Collection<CreditCardPaymentInfoEntityDefinition> findByUserAndSaved(CustomerEntityDefinition user, Boolean saved);

    /**
     * Single-result lookup by code within one customer's cards. It returns null when none match
     * and throws when several do.
     */
    CreditCardPaymentInfoEntityDefinition findByCodeAndUser(String code, CustomerEntityDefinition user);
}
