package io.nemesis.platform.module.cms.config;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;
import io.nemesis.platform.facade.config.PlatformFacadeTestConfig;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The CMS for integration tests, on the platform core and facades.
 */
@Configuration
@MixInClasses(value = EntityMixInConfiguration.class,
        basePackages = {"io.nemesis.platform.core.definition", "io.nemesis.platform.module.**.core.definition"})
@Import({CmsModuleAutoConfiguration.class, PlatformFacadeTestConfig.class, PlatformCoreTestConfig.class})
public class CmsModuleTestConfig {
}
