/*
 * Repository for leasing payments that builds on the catalogable base repository rather than the
 * plain one, exported at leasing_payment, with no queries of its own.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.leasing;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.commerce.core.definition.leasing.LeasingPaymentEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(LeasingPaymentRepository.NAME)
@RepositoryRestResource(itemResourceRel = "leasing_payment", path = "leasing_payment")
public interface LeasingPaymentRepository extends AbstractCatalogableRepository<LeasingPaymentEntityDefinition, Long> {

    public static final String NAME = "leasingPaymentRepository";

}
