/*
 * Repository for payment modes that merges the activatable and plain base repositories, is
 * exported at payment_mode, and adds one lookup by payment method.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;

import java.util.List;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PaymentModeRepository.NAME)
@RepositoryRestResource(itemResourceRel = "payment_mode", path = "payment_mode")
public interface PaymentModeRepository extends AbstractActivatableRepository<PaymentModeEntityDefinition, Long>, AbstractRepository<PaymentModeEntityDefinition, Long> {

    public static final String NAME = "paymentModeRepository";

    /**
     * Derived query that keeps active modes whose paymentMethod equals the given enum constant and
     * sorts them by id ascending. It returns an empty list when none match.
     */
    List<PaymentModeEntityDefinition> findByActiveTrueAndPaymentMethodEqualsOrderById(Enum paymentMethod);
}
