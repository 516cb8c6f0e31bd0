/*
 * Spring Data repository for return request entities keyed by Long, published by Spring Data REST
 * at path return_request; all its operations come from AbstractRepository.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(ReturnRequestRepository.NAME)
@RepositoryRestResource(itemResourceRel = "return_request", path = "return_request")
public interface ReturnRequestRepository extends AbstractRepository<ReturnRequestEntityDefinition, Long> {

    public static final String NAME = "returnRequestRepository";

}
