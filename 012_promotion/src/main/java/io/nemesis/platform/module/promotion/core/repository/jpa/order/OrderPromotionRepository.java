/*
 * Spring Data repository for order promotion entities keyed by Long. It is exported over REST at
 * the order_promotion path.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.promotion.core.definition.order.OrderPromotionEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(OrderPromotionRepository.NAME)
@RepositoryRestResource( itemResourceRel = "order_promotion", path = "order_promotion")
public interface OrderPromotionRepository extends AbstractRepository<OrderPromotionEntityDefinition, Long> {
    String NAME = "orderPromotionRepository";
}
