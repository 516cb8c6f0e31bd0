/*
 * Repository for order-threshold free-gift promotions keyed by Long. It combines the activatable
 * and plain base repositories. It is exported over REST with one shared name for path and
 * relations.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdFreeGiftPromotionEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(OrderThresholdFreeGiftPromotionRepository.NAME)
@RepositoryRestResource( itemResourceRel = "order_threshold_free_gift_promotion", path = "order_threshold_free_gift_promotion", collectionResourceRel = "order_threshold_free_gift_promotion")
public interface OrderThresholdFreeGiftPromotionRepository extends AbstractActivatableRepository<OrderThresholdFreeGiftPromotionEntityDefinition, Long> , AbstractRepository<OrderThresholdFreeGiftPromotionEntityDefinition, Long>{
    String NAME = "orderThresholdFreeGiftPromotionRepository";
}
