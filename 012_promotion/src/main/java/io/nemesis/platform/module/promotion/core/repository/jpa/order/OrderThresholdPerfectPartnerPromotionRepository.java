/*
 * Repository for order-threshold perfect-partner promotions keyed by Long. It combines the
 * activatable and plain base repositories. It is exported over REST with one shared name for path
 * and relations.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdPerfectPartnerPromotionEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(OrderThresholdPerfectPartnerPromotionRepository.NAME)
@RepositoryRestResource( itemResourceRel = "order_threshold_perfect_partner_promotion", path = "order_threshold_perfect_partner_promotion", collectionResourceRel = "order_threshold_perfect_partner_promotion")
public interface OrderThresholdPerfectPartnerPromotionRepository extends AbstractActivatableRepository<OrderThresholdPerfectPartnerPromotionEntityDefinition, Long> , AbstractRepository<OrderThresholdPerfectPartnerPromotionEntityDefinition, Long>{
    String NAME = "orderThresholdPerfectPartnerPromotionRepository";
}
