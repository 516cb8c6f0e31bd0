/*
 * Repository for delivery modes that merges the activatable, plain and siteable base repositories,
 * is exported at delivery_mode, and declares no queries of its own.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.core.repository.jpa.cms.AbstractSiteableRepository;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(DeliveryModeRepository.NAME)
@RepositoryRestResource(itemResourceRel = "delivery_mode", path = "delivery_mode")
public interface DeliveryModeRepository extends AbstractActivatableRepository<DeliveryModeEntityDefinition, Long>, AbstractRepository<DeliveryModeEntityDefinition, Long>, AbstractSiteableRepository<DeliveryModeEntityDefinition, Long> {

    public static final String NAME = "deliveryModeRepository";

}
