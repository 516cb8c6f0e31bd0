/*
 * Declares the customer repository, adding a paged search on how customer codes end.
 */
package io.nemesis.platform.core.repository.jpa.user;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CustomerRepository.NAME)
@RepositoryRestResource(itemResourceRel = "customer", path = "customer", collectionResourceRel = "customer")
public interface CustomerRepository extends AbstractRepository<CustomerEntityDefinition, Long> {

    String NAME = "customerRepository";

    /**
     * Derived query matching codes that end with the given text, as a like on '%' + code; the Page
     * also carries the total, which takes a count query.
     */
    Page<CustomerEntityDefinition> findByCodeIsEndingWith(String code, Pageable pageable);
}
