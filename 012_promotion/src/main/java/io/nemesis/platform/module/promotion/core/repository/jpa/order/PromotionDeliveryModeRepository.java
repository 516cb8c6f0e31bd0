/*
 * Repository for promotion delivery mode entities keyed by Long. It combines the activatable and
 * plain base repositories and is exported over REST at promotion_delivery_mode.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionDeliveryModeEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PromotionDeliveryModeRepository.NAME)
@RepositoryRestResource( itemResourceRel = "promotion_delivery_mode", path = "promotion_delivery_mode", collectionResourceRel = "promotion_delivery_mode")
public interface PromotionDeliveryModeRepository extends AbstractActivatableRepository<PromotionDeliveryModeEntityDefinition, Long>, AbstractRepository<PromotionDeliveryModeEntityDefinition, Long> {
	String NAME = "promotionDeliveryModeRepository";
}
