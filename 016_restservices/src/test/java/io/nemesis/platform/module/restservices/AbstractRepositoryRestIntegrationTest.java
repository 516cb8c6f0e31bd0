/*
 * Abstract base with no members that fixes which Spring Boot test configurations load for
 * repository REST integration tests, so every subclass inherits one context setup plus the REST
 * test base's helpers.
 */
package io.nemesis.platform.module.restservices;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.facade.config.PlatformFacadeTestConfig;
import io.nemesis.platform.facade.test.AbstractPlatformRestIntegrationTest;
import io.nemesis.platform.module.cms.config.CmsModuleTestConfig;
import io.nemesis.platform.module.commerce.facade.config.CommerceFacadeTestConfig;
import io.nemesis.platform.module.restservices.storefront.config.RestServicesTestConfig;

import org.springframework.boot.test.context.SpringBootTest;

/**
 * The five configuration classes are merged into one application context; subclasses that keep
 * this same list can reuse Spring's cached test context.
 */
@SpringBootTest(classes =
		{ CommerceFacadeTestConfig.class, CmsModuleTestConfig.class, RestServicesTestConfig.class, PlatformFacadeTestConfig.class,
				PlatformCoreTestConfig.class })
public abstract class AbstractRepositoryRestIntegrationTest extends AbstractPlatformRestIntegrationTest
{
}
