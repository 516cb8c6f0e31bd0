/*
 * Spring test configuration that registers entity mix-in classes found in the core definition
 * package and in each matching module's core definition package.
 */
package io.nemesis.platform.module.widget.poll.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;

import org.springframework.context.annotation.Configuration;

/**
 * The class body is empty, so the two annotations carry all of its setup.
 */
@Configuration
@MixInClasses(
        value = EntityMixInConfiguration.class,
        basePackages = {
                "io.nemesis.platform.core.definition",
                "io.nemesis.platform.module.**.core.definition",
        }
)
public class PollWidgetTestConfig {

    

}
