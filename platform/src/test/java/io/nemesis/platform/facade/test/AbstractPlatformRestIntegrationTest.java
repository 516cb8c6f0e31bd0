/*
 * Adds the catalog and catalog version repositories, injected by their bean names, to the core
 * integration test base, so that subclasses can read them through the two getters.
 */
package io.nemesis.platform.facade.test;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogRepository;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.test.AbstractPlatformCoreBaseIntegrationTest;

import javax.annotation.Resource;

/**
 * The base of the integration tests of facades and their REST.
 */
public abstract class AbstractPlatformRestIntegrationTest extends AbstractPlatformCoreBaseIntegrationTest {

    /**
     * Private, so subclasses reach the repository only through its getter and cannot reassign the
     * field.
     */
    @Resource(name = CatalogRepository.NAME)
    private CatalogRepository catalogRepository;

    @Resource(name = CatalogVersionRepository.NAME)
    private CatalogVersionRepository catalogVersionRepository;

    protected CatalogRepository getCatalogRepository() {
        return catalogRepository;
    }

    protected CatalogVersionRepository getCatalogVersionRepository() {
        return catalogVersionRepository;
    }
}
