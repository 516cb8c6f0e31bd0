/*
 * Spring test configuration that registers mix-in classes for EntityMixInConfiguration from the
 * core definition package and from each module's core.definition package.
 */
package io.nemesis.platform.module.widget.carousel.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;

import org.springframework.context.annotation.Configuration;

@Configuration
@MixInClasses(value = EntityMixInConfiguration.class, basePackages = {
    "io.nemesis.platform.core.definition", "io.nemesis.platform.module.**.core.definition" })
public class CarouselModuleTestConfig {

}
