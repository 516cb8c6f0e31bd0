/*
 * Empty Spring configuration that adds no beans to the taxonomy test context.
 */
package io.nemesis.platform.module.taxonomy.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class TaxonomyModuleTestConfig {


}
