/*
 * Plain CRUD repository for advance payment info, registered under NAME and exported through
 * Spring Data REST at advance_payment_info, with no queries of its own.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.AdvancePaymentInfoEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(AdvancePaymentInfoRepository.NAME)
@RepositoryRestResource(itemResourceRel = "advance_payment_info", path = "advance_payment_info")
public interface AdvancePaymentInfoRepository extends AbstractRepository<AdvancePaymentInfoEntityDefinition, Long> {

    public static final String NAME = "advancePaymentInfoRepository";
}
