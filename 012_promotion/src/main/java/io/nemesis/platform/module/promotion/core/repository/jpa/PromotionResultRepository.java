/*
 * Repository for promotion results keyed by Long, exported over REST at promotion_result. It adds
 * two derived queries that look up results by cart.
 */
package io.nemesis.platform.module.promotion.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;

import java.util.Collection;
import java.util.List;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PromotionResultRepository.NAME)
@RepositoryRestResource( itemResourceRel = "promotion_result", path = "promotion_result")
public interface PromotionResultRepository extends AbstractRepository<PromotionResultEntityDefinition, Long> {
    String NAME = "promotionResultRepository";

    /**
     * Derived query returning every promotion result whose cart equals the given cart.
     */
    Collection<PromotionResultEntityDefinition> findByCartEquals(CartEntityDefinition cart);

    /**
     * Narrows the cart lookup to one result type. The argument named order is matched against the
     * cart property.
     */
    List<PromotionResultEntityDefinition> findByCartEqualsAndTypeEquals(CartEntityDefinition order, Enum type);
}
