/*
 * Plain CRUD repository for payment mode values, registered under NAME and exported through Spring
 * Data REST at payment_mode_value, with no extra queries.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeValueEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PaymentModeValueRepository.NAME)
@RepositoryRestResource(itemResourceRel = "payment_mode_value", path = "payment_mode_value")
public interface PaymentModeValueRepository extends AbstractRepository<PaymentModeValueEntityDefinition, Long> {

    public static final String NAME = "paymentModeValueRepository";

}
