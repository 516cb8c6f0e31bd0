/*
 * Repository for order-threshold fixed-discount promotions keyed by Long. It combines the
 * activatable base repository with the plain base repository. It is exported over REST with one
 * shared name for path and relations.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdFixedDiscountPromotionEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(OrderThresholdFixedDiscountPromotionRepository.NAME)
@RepositoryRestResource( itemResourceRel = "order_threshold_fixed_discount_promotion", path = "order_threshold_fixed_discount_promotion", collectionResourceRel = "order_threshold_fixed_discount_promotion")
public interface OrderThresholdFixedDiscountPromotionRepository extends AbstractActivatableRepository<OrderThresholdFixedDiscountPromotionEntityDefinition, Long> , AbstractRepository<OrderThresholdFixedDiscountPromotionEntityDefinition, Long>{
    String NAME = "orderThresholdFixedDiscountPromotionRepository";
}
