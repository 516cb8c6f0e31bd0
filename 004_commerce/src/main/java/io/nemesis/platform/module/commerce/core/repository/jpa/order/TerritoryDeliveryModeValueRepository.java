/*
 * Spring Data repository for territory delivery mode value entities keyed by Long, published by
 * Spring Data REST at territory_delivery_mode_value; it declares no queries of its own beyond
 * AbstractRepository.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeValueEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(TerritoryDeliveryModeValueRepository.NAME)
@RepositoryRestResource(itemResourceRel = "territory_delivery_mode_value", path = "territory_delivery_mode_value")
public interface TerritoryDeliveryModeValueRepository extends AbstractRepository<TerritoryDeliveryModeValueEntityDefinition, Long> {

    public static final String NAME = "territoryDeliveryModeValueRepository";


}
