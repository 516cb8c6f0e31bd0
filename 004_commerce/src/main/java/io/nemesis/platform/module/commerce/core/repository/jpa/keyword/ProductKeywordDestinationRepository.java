/*
 * Plain CRUD repository for product keyword destinations with no extra queries, registered as a
 * bean under NAME and exported through Spring Data REST at product_keyword_destination.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.keyword;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.search.ProductKeywordDestinationEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(ProductKeywordDestinationRepository.NAME)
@RepositoryRestResource(itemResourceRel = "product_keyword_destination", path = "product_keyword_destination")
public interface ProductKeywordDestinationRepository extends AbstractRepository<ProductKeywordDestinationEntityDefinition, Long> {

    public static final String NAME = "productKeywordDestinationRepository";
}
