/*
 * Spring test configuration for the recommendation module. It imports the commerce facade and core
 * test configurations and registers entity mix-ins found under the core definition package and,
 * through the ** pattern, under each module's core.definition package.
 */
package io.nemesis.platform.module.recommendation.core.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.config.MixInClasses;
import io.nemesis.platform.module.commerce.core.config.CommerceCoreTestConfig;
import io.nemesis.platform.module.commerce.facade.config.CommerceFacadeTestConfig;

import ma.glasnost.orika.MapperFactory;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@MixInClasses(value = EntityMixInConfiguration.class, basePackages = {
    "io.nemesis.platform.core.definition",
    "io.nemesis.platform.module.**.core.definition"
})
@Import({
    CommerceFacadeTestConfig.class,
    CommerceCoreTestConfig.class
})
public class RecommendationModuleTestConfig implements MapperFactoryConfigurer {

  // Leaves the MapperFactory unchanged, so this configuration adds no mapper setup of its own.
  @Override
  public void configure(MapperFactory mapperFactory) {}
}
