/*
 * Builds the Spring context for the common widget integration tests. It imports the widget
 * auto-configuration with the platform facade and core test configurations, and registers entity
 * mix-ins from the core definition packages.
 */
package io.nemesis.platform.module.widget.common.config;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.config.MixInClasses;
import io.nemesis.platform.facade.config.PlatformFacadeTestConfig;

import ma.glasnost.orika.MapperFactory;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The double-star pattern matches the core definition package of any module under the platform
 * module package.
 */
@Configuration
@MixInClasses(
    value = EntityMixInConfiguration.class,
    basePackages = {
        "io.nemesis.platform.core.definition", "io.nemesis.platform.module.**.core.definition"
    })
@Import({
    CommonWidgetAutoConfiguration.class, PlatformFacadeTestConfig.class,
    PlatformCoreTestConfig.class
})
public class CommonWidgetTestConfig implements MapperFactoryConfigurer {
	@Override
	public void configure(final MapperFactory mapperFactory) {
		// no additional mappings are registered for tests
	}
}
