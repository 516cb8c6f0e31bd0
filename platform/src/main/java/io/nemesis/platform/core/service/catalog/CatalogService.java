package io.nemesis.platform.core.service.catalog;

import io.nemesis.platform.core.exception.SynchronizationException;

/**
 * Publishes catalog content from one version of a catalog to another.
 */
public interface CatalogService {

    String NAME = "catalogService";

    /**
     * Copies the entity {@code entityName} with {@code id} to the target version of its catalog:
     * onto the entity with the same code there, or onto a new one.
     */
    void synchronizeEntity(String entityName, Long id) throws SynchronizationException;
}
