package io.nemesis.platform.module.search.config;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * The slice of the search module that the parts use: its settings.
 */
@Configuration
@EnableConfigurationProperties(NemesisSearchProperties.class)
public class SearchModuleAutoConfiguration {
}
