/*
 * Plain CRUD repository for checkout info, registered under NAME and exported through Spring Data
 * REST at checkout_info, with no extra queries.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CheckoutInfoRepository.NAME)
@RepositoryRestResource(itemResourceRel = "checkout_info", path = "checkout_info")
public interface CheckoutInfoRepository extends AbstractRepository<CheckoutInfoEntityDefinition, Long> {

    public static final String NAME = "checkoutInfoRepository";
}
