/*
 * Spring test configuration for the wishlist module. It pulls in the wishlist auto-configuration
 * together with the commerce facade and commerce core test configurations. It also registers
 * entity mix-ins found in the platform core definition package and in the core definition package
 * of each module.
 */
package io.nemesis.platform.module.wishlist.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.config.MixInClasses;
import io.nemesis.platform.module.commerce.core.config.CommerceCoreTestConfig;
import io.nemesis.platform.module.commerce.facade.config.CommerceFacadeTestConfig;

import ma.glasnost.orika.MapperFactory;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The module test configuration.
 * Import the default auto configuration.
 * Configure the module specific entities definition mix-ins.
 */
@Configuration
@MixInClasses(value = EntityMixInConfiguration.class, basePackages = {
        "io.nemesis.platform.core.definition",
        "io.nemesis.platform.module.**.core.definition"})
@Import({
        WishlistModuleAutoConfiguration.class,
        CommerceFacadeTestConfig.class,
        CommerceCoreTestConfig.class
})
public class WishlistModuleTestConfig implements MapperFactoryConfigurer {
    // Adds no mappings of its own to the mapper factory.
    @Override
    public void configure(final MapperFactory mapperFactory) {
    }
}
