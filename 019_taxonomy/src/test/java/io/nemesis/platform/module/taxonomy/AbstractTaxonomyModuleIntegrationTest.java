/*
 * Shared base for the taxonomy integration tests: one Spring Boot test context is built from the
 * taxonomy auto-configuration plus the taxonomy, core and facade test configurations, and REST
 * test support comes from the platform base class.
 */
package io.nemesis.platform.module.taxonomy;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.facade.config.PlatformFacadeTestConfig;
import io.nemesis.platform.facade.test.AbstractPlatformRestIntegrationTest;
import io.nemesis.platform.module.taxonomy.config.TaxonomyModuleAutoConfiguration;
import io.nemesis.platform.module.taxonomy.config.TaxonomyModuleTestConfig;

import javax.annotation.Resource;

import org.springframework.boot.test.context.SpringBootTest;

/**
 * Mix-in setup spans the core definition package and the module definition packages matched by the
 * wildcard pattern.
 */
@MixInClasses(value = EntityMixInConfiguration.class, basePackages = { "io.nemesis.platform.core.definition", "io.nemesis.platform.module.**.core.definition" })
@SpringBootTest(classes = {
        TaxonomyModuleAutoConfiguration.class,
        TaxonomyModuleTestConfig.class,
        PlatformCoreTestConfig.class,
        PlatformFacadeTestConfig.class
})
public abstract class AbstractTaxonomyModuleIntegrationTest extends AbstractPlatformRestIntegrationTest {

    // Looked up by bean name and exposed to subclasses.
    @Resource(name = "sessionService")
    protected SessionService sessionService;
}
