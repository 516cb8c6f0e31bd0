/*
 * Integration tests for the commerce catalog version id resolver, whose resolve method takes a
 * version code and returns a list of catalog version ids. Three tests require a null code to raise
 * IllegalArgumentException. "Staged" must resolve to exactly one id. "Staged" must still give a
 * non-null list after the session's "currentSite" attribute is set to null. "Online" must give a
 * non-null result.
 */
package io.nemesis.platform.module.commerce.core.service.catalog.impl;

import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;

import java.util.List;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.junit.Assert;
import org.junit.Test;

/**
 * JUnit test suite for {@link CommerceCatalogVersionIdResolverStrategyImpl}
 */
public class CommerceCatalogVersionIdResolverStrategyIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "commerceCatalogVersionIdResolverStrategy")
    private CommerceCatalogVersionIdResolverStrategy commerceCatalogVersionIdResolverStrategy;

    /**
     * The session service is used only to clear the current site in one test.
     */
    @Resource(name = "sessionService")
    private SessionService sessionService;

    /**
     * Tests {@link CommerceCatalogVersionIdResolverStrategy#resolve(String)} with null parameters
     */
    @Test(expected = IllegalArgumentException.class)
    public void testResolveCatalogVersionsWithInvalidParameters() {
        commerceCatalogVersionIdResolverStrategy.resolve(null);
    }

    /**
     * Tests {@link CommerceCatalogVersionIdResolverStrategy#resolve(String)} with null parameter
     */
    @Test(expected = IllegalArgumentException.class)
    public void testResolveCatalogVersionIDsWithInvalidParameters() {
        commerceCatalogVersionIdResolverStrategy.resolve(null);
    }

    /**
     * Tests {@link CommerceCatalogVersionIdResolverStrategy#resolve(String)} with valid parameter
     */
    @Test
    @Transactional
    public void testResolveCatalogVersionIDsWithValidParameters() {
        // The seeded data is expected to yield exactly one Staged catalog version id.
        List<Long> catalogVersionIDs = commerceCatalogVersionIdResolverStrategy.resolve("Staged");

        Assert.assertNotNull(catalogVersionIDs);
        Assert.assertEquals(1, catalogVersionIDs.size());
    }

    /**
     * Tests {@link CommerceCatalogVersionIdResolverStrategy#resolve(String)} with valid parameter and no
     * site set
     */
    @Test
    public void testResolveCatalogVersionIDsWithValidParametersAndNoSite() {
        // Setting "currentSite" to null in the session models a call with no site. Only non-null
        // is asserted, not the size.
        sessionService.setAttribute("currentSite", null);
        final List<Long> ids = commerceCatalogVersionIdResolverStrategy.resolve("Staged");

        Assert.assertNotNull(ids);
    }

    /**
     * Tests {@link CommerceCatalogVersionIdResolverStrategy#resolve(String)} with null parameter
     */
    @Test(expected = IllegalArgumentException.class)
    public void testResolveProductCatalogVersionIdWithInvalidParameters() {
        commerceCatalogVersionIdResolverStrategy.resolve(null);
    }

    /**
     * The Spring annotation is written with its full name because the import already binds the
     * simple name Transactional to javax.transaction.Transactional.
     */
    @Test
    @org.springframework.transaction.annotation.Transactional
    public void testResolveProductCatalogVersionIdWithValidParameters() {
        // Only a non-null result is required for "Online"; its size is not checked.
        Assert.assertNotNull(commerceCatalogVersionIdResolverStrategy.resolve("Online"));
    }
}
