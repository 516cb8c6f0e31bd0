/*
 * Spring configuration for reports tests that imports the platform core and facade test
 * configurations and registers entity mix-ins for scanning.
 */
package io.nemesis.platform.module.reports.config;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;
import io.nemesis.platform.facade.config.PlatformFacadeTestConfig;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@MixInClasses(value = EntityMixInConfiguration.class,
        basePackages = {"io.nemesis.platform.core.definition", "io.nemesis.platform.module.**.core.definition"})
@Import(value = {
        PlatformFacadeTestConfig.class,
        PlatformCoreTestConfig.class
})
public class ReportsModuleTestConfig {
    
}
