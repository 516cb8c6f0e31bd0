/*
 * Spring test configuration that imports the blog module auto-configuration and registers entity
 * mix-in classes. The mix-ins are scanned from the core definition package and, through the **
 * wildcard, from the core definition package of every module.
 */
package io.nemesis.platform.module.blog.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.config.MixInClasses;

import ma.glasnost.orika.MapperFactory;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({
        BlogModuleAutoConfiguration.class
})
@MixInClasses(value = EntityMixInConfiguration.class, basePackages = {
        "io.nemesis.platform.core.definition",
        "io.nemesis.platform.module.**.core.definition"
})
public class BlogModuleTestConfig implements MapperFactoryConfigurer {

    // Left empty, so the tests add no Orika mappings of their own.
    @Override
    public void configure(MapperFactory mapperFactory) {
    }
}
