/*
 * Repository for order-threshold free-voucher promotions keyed by Long. It combines the
 * activatable and plain base repositories. It is exported over REST with one shared name for path
 * and relations.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdFreeVoucherPromotionEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(OrderThresholdFreeVoucherPromotionRepository.NAME)
@RepositoryRestResource( itemResourceRel = "order_threshold_free_voucher_promotion", path = "order_threshold_free_voucher_promotion", collectionResourceRel = "order_threshold_free_voucher_promotion")
public interface OrderThresholdFreeVoucherPromotionRepository extends AbstractActivatableRepository<OrderThresholdFreeVoucherPromotionEntityDefinition, Long> , AbstractRepository<OrderThresholdFreeVoucherPromotionEntityDefinition, Long>{
    String NAME = "orderThresholdFreeVoucherPromotionRepository";
}
