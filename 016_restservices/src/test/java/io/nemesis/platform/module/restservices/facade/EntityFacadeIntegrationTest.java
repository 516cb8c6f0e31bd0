/*
 * Runs against the full application context and checks that read access is refused, returning
 * false rather than throwing, for a name that matches no entity.
 */
package io.nemesis.platform.module.restservices.facade;

import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class EntityFacadeIntegrationTest extends AbstractRepositoryRestIntegrationTest {

    @Resource(name = "entityFacade")
    private EntityFacade entityFacade;

    @Test
    public void testHasAccessWithIllegalClass() {
        assertFalse(entityFacade.hasReadAccess("some_invalid_entity_name"));
    }
}
