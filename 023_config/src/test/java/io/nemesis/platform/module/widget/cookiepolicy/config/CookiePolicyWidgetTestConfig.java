/*
 * Empty Spring test configuration whose annotations alone register entity mix-in classes for the
 * cookie policy widget tests.
 */
package io.nemesis.platform.module.widget.cookiepolicy.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;

import org.springframework.context.annotation.Configuration;

/**
 * The second base package pattern uses a ** wildcard so core definition packages under any
 * platform module are included.
 */
@Configuration
@MixInClasses(value = {EntityMixInConfiguration.class}, basePackages = {
    "io.nemesis.platform.core.definition",
    "io.nemesis.platform.module.**.core.definition"
})
public class CookiePolicyWidgetTestConfig {

}
