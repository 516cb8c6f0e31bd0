/*
 * Copies one catalog entity from the Staged version of its catalog into the Online version of the
 * same catalog. The entity is checked first, then the target version is found. Next the Online
 * counterpart is fetched, or created if none exists, and the Synchronizer copies the data onto it
 * before it is persisted. All of this runs in one transaction.
 */
package io.nemesis.platform.module.commerce.core.service.catalog.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.exception.SynchronizationException;
import io.nemesis.platform.core.mapper.catalog.Synchronizer;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.catalog.CatalogService;
import io.nemesis.platform.core.service.core.EntityService;

import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * Synchronizes the entities of a catalog's {@value #SOURCE_VERSION} version to its
 * {@value #TARGET_VERSION} version.
 */
public class BatchCatalogServiceImpl implements CatalogService {

    /**
     * Only an entity whose catalog version has exactly this code can be synchronized.
     */
    public static final String SOURCE_VERSION = "Staged";

    /**
     * The target version is looked up by this code within the source entity's own catalog.
     */
    public static final String TARGET_VERSION = "Online";

    private final EntityService entityService;

    private final CatalogVersionRepository catalogVersionRepository;

    private final Synchronizer synchronizer;

    public BatchCatalogServiceImpl(EntityService entityService, CatalogVersionRepository catalogVersionRepository,
            Synchronizer synchronizer) {
        this.entityService = entityService;
        this.catalogVersionRepository = catalogVersionRepository;
        this.synchronizer = synchronizer;
    }

    @Override
    @Transactional
    public void synchronizeEntity(String entityName, Long id) throws SynchronizationException {
        // Null arguments fail with IllegalArgumentException before any lookup.
        Assert.notNull(entityName, "Parameter entityName cannot be null!");
        Assert.notNull(id, "Parameter id cannot be null!");
        // The entity is searched by its id attribute, and only the first hit is used.
        List<AbstractEntityDefinition> found = entityService.getAllEntitiesByAttributeValue(entityName, Map.of("id", id));
        // A missing entity and one that is not catalog-aware both end in the same
        // SynchronizationException.
        if (found.isEmpty() || !(found.get(0) instanceof AbstractCatalogableEntityDefinition)) {
            throw new SynchronizationException("No catalog entity " + entityName + " with id " + id);
        }
        // The entity is initialized and unproxied before it is cast, so a lazy proxy cannot fail
        // the cast or hide its real class.
        AbstractCatalogableEntityDefinition source = entityService.initializeAndUnproxy(found.get(0));
        // A source with no catalog version, or one in any version other than Staged, such as
        // Online, is refused.
        if (source.getCatalogVersion() == null || !SOURCE_VERSION.equals(source.getCatalogVersion().getCode())) {
            throw new SynchronizationException(entityName + " " + source.getCode() + " is not in a " + SOURCE_VERSION + " version");
        }
        // The lookup matches both the version code and the source's catalog, so a same-named
        // version of another catalog is never used.
        CatalogVersionEntityDefinition target = catalogVersionRepository.findByCodeEqualsAndCatalogEquals(TARGET_VERSION,
                source.getCatalogVersion().getCatalog());
        if (target == null) {
            throw new SynchronizationException("The catalog of " + entityName + " " + source.getCode() + " has no " + TARGET_VERSION + " version");
        }

        // If the Synchronizer finds no counterpart in the target version, a new, empty entity of
        // the source's exact class is created.
        AbstractCatalogableEntityDefinition counterpart = synchronizer.counterpart(source, target);
        if (counterpart == null) {
            counterpart = (AbstractCatalogableEntityDefinition) entityService.createFromEntity(entityService.getEntityClass(source));
        }
        // The target version is set before synchronize runs, so the counterpart is persisted in
        // Online whatever the Synchronizer copies.
        counterpart.setCatalogVersion(target);
        synchronizer.synchronize(source, counterpart);
        entityService.persist(counterpart);
    }
}
