/*
 * Spring Data JPA repository for bids with Long ids, registered under the bean name in NAME and
 * exported over Spring Data REST at path "bid".
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.price.BidEntityDefinition;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(BidRepository.NAME)
@RepositoryRestResource(itemResourceRel = "bid", path = "bid")
public interface BidRepository extends AbstractRepository<BidEntityDefinition, Long> {

	String NAME = "bidRepository";

	/**
	 * Derived query returning one page of bids whose user equals the given customer; page size and
	 * sort come from the Pageable.
	 */
	Page<BidEntityDefinition> findByUser(CustomerEntityDefinition user, Pageable pageable);

}
