/*
 * Plain CRUD repository for return request entries, registered under NAME and exported through
 * Spring Data REST at return_request_entry, with no queries of its own.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntryEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(ReturnRequestEntryRepository.NAME)
@RepositoryRestResource(itemResourceRel = "return_request_entry", path = "return_request_entry")
public interface ReturnRequestEntryRepository extends AbstractRepository<ReturnRequestEntryEntityDefinition, Long> {

    public static final String NAME = "returnRequestEntryRepository";

}
