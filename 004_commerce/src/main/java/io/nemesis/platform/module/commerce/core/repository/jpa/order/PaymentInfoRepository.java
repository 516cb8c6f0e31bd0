/*
 * Repository for payment info of any kind, exported at payment_info, with two derived lookups
 * scoped to a customer.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;

import java.util.Collection;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PaymentInfoRepository.NAME)
@RepositoryRestResource(itemResourceRel = "payment_info", path = "payment_info")
public interface PaymentInfoRepository extends AbstractRepository<PaymentInfoEntityDefinition, Long> {

    public static final String NAME = "paymentInfoRepository";

    /**
     * Single-result lookup by code within one customer's payment infos. It returns null when none
     * match.
     */
    PaymentInfoEntityDefinition findByCodeAndUser(String code, CustomerEntityDefinition user);

    /**
     * Returns the customer's payment infos whose saved flag equals the argument.
     */
    Collection<PaymentInfoEntityDefinition> findByUserAndSaved(CustomerEntityDefinition user, Boolean saved);
}
