/*
 * Spring test configuration that declares no beans of its own; it only carries the MixInClasses
 * settings naming EntityMixInConfiguration and two definition base packages.
 */
package io.nemesis.platform.module.invoice.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.config.MixInClasses;

import org.springframework.context.annotation.Configuration;

@Configuration
@MixInClasses(value = {EntityMixInConfiguration.class},
    basePackages = {"io.nemesis.platform.core.definition", "io.nemesis.platform.module.**.core.definition"})
public class InvoiceModuleTestConfig {

}
