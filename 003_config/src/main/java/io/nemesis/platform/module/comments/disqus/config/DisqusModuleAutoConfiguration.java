/*
 * Spring configuration whose only effect is binding DisqusProperties from external properties.
 */
package io.nemesis.platform.module.comments.disqus.config;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Registers DisqusProperties as a bound bean; the class body declares nothing else.
 */
@EnableConfigurationProperties(DisqusProperties.class)
@Configuration
public class DisqusModuleAutoConfiguration {
}
