/*
 * Repository for order-threshold change-delivery-mode promotions keyed by Long. It combines the
 * activatable base repository with the plain base repository. It is exported over REST with one
 * shared path, item relation and collection relation.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdChangeDeliveryModePromotionEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(OrderThresholdChangeDeliveryModePromotionRepository.NAME)
@RepositoryRestResource( itemResourceRel = "order_threshold_change_delivery_mode_promotion", path = "order_threshold_change_delivery_mode_promotion", collectionResourceRel = "order_threshold_change_delivery_mode_promotion")
public interface OrderThresholdChangeDeliveryModePromotionRepository extends AbstractActivatableRepository<OrderThresholdChangeDeliveryModePromotionEntityDefinition, Long>, AbstractRepository<OrderThresholdChangeDeliveryModePromotionEntityDefinition, Long> {
    String NAME = "orderThresholdChangeDeliveryModePromotionRepository";
}
