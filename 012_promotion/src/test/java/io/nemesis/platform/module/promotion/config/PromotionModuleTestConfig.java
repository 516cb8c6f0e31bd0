/*
 * Test context for the promotion module. It imports the commerce facade and core test
 * configurations and registers mix-ins for the core definition package and for each module's core
 * definition package matched by the wildcard.
 */
package io.nemesis.platform.module.promotion.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;
import io.nemesis.platform.module.commerce.core.config.CommerceCoreTestConfig;
import io.nemesis.platform.module.commerce.facade.config.CommerceFacadeTestConfig;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@MixInClasses(value = EntityMixInConfiguration.class, basePackages = {"io.nemesis.platform.core.definition", "io.nemesis.platform.module.**.core.definition"})
@Import({CommerceFacadeTestConfig.class, CommerceCoreTestConfig.class})
public class PromotionModuleTestConfig {
}
