/*
 * Repository for warehouses that combines the plain and siteable base repositories, is exported at
 * the warehouse REST path, and redeclares findById with an Optional result.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.location;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.cms.AbstractSiteableRepository;
import io.nemesis.platform.module.commerce.core.definition.location.WarehouseEntityDefinition;

import java.util.Optional;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(WarehouseRepository.NAME)
@RepositoryRestResource(itemResourceRel = "warehouse", path = "warehouse")
public interface WarehouseRepository extends AbstractRepository<WarehouseEntityDefinition, Long>, AbstractSiteableRepository<WarehouseEntityDefinition, Long> {

    public static final String NAME = "warehouseRepository";

    /**
     * Returns an empty Optional when no warehouse has the given id, so callers must unwrap the
     * result instead of checking for null.
     */
    @Override
    Optional<WarehouseEntityDefinition> findById(Long id);

}
