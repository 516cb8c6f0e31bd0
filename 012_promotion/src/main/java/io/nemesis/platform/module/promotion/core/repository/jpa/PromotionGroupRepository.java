/*
 * Spring Data repository for promotion group entities keyed by Long. It is registered under its
 * NAME bean name and exported over REST at the promotion_group path.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.promotion.core.definition.PromotionGroupEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PromotionGroupRepository.NAME)
@RepositoryRestResource( itemResourceRel = "promotion_group", path = "promotion_group")
public interface PromotionGroupRepository extends AbstractRepository<PromotionGroupEntityDefinition, Long> {
    String NAME = "promotionGroupRepository";
}
