/*
 * Spring Data repository for promotion entities keyed by Long. It is exported over REST with
 * promotion as its path, item relation and collection relation.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PromotionRepository.NAME)
@RepositoryRestResource( itemResourceRel = "promotion", path = "promotion", collectionResourceRel = "promotion")
public interface PromotionRepository extends AbstractRepository<PromotionEntityDefinition, Long> {
    String NAME = "promotionRepository";
}
