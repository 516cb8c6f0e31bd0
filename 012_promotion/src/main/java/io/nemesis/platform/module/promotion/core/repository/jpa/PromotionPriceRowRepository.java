/*
 * Repository for promotionable price entities keyed by Long. It builds on the catalogable base
 * repository and is exported over REST with promotionable_price as its path, item relation and
 * collection relation.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.promotion.core.definition.price.PromotionablePriceEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PromotionPriceRowRepository.NAME)
@RepositoryRestResource( itemResourceRel = "promotionable_price", path = "promotionable_price", collectionResourceRel = "promotionable_price")
public interface PromotionPriceRowRepository extends AbstractCatalogableRepository<PromotionablePriceEntityDefinition, Long> {
    String NAME = "promotionPriceRowRepository";
}
