/*
 * Spring Data repository for territory entities keyed by Long, published by Spring Data REST at
 * path territory, with only the operations inherited from AbstractRepository.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(TerritoryRepository.NAME)
@RepositoryRestResource(itemResourceRel = "territory", path = "territory")
public interface TerritoryRepository extends AbstractRepository<TerritoryEntityDefinition, Long> {

    public static final String NAME = "territoryRepository";

}
