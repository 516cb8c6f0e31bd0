/*
 * Plain CRUD repository for cash-on-delivery payment info, registered under NAME and exported
 * through Spring Data REST at the path and rel cach_on_delivery_payment_info, with no queries of
 * its own.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.CashOnDeliveryPaymentEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CashOnDeliveryPaymentInfoRepository.NAME)
@RepositoryRestResource(itemResourceRel = "cach_on_delivery_payment_info", path = "cach_on_delivery_payment_info")
public interface CashOnDeliveryPaymentInfoRepository extends AbstractRepository<CashOnDeliveryPaymentEntityDefinition, Long> {

    public static final String NAME = "cashOnDeliveryPaymentInfoRepository";
}
