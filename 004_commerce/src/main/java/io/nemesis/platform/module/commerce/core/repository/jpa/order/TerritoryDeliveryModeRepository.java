/*
 * Spring Data repository for territory delivery mode entities keyed by Long, published by Spring
 * Data REST at territory_delivery_mode, combining the operations of AbstractActivatableRepository
 * and AbstractRepository for the same entity and id types.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(TerritoryDeliveryModeRepository.NAME)
@RepositoryRestResource(itemResourceRel = "territory_delivery_mode", path = "territory_delivery_mode")
public interface TerritoryDeliveryModeRepository extends AbstractActivatableRepository<TerritoryDeliveryModeEntityDefinition, Long>,
        AbstractRepository<TerritoryDeliveryModeEntityDefinition, Long> {

    public static final String NAME = "territoryDeliveryModeRepository";

}
