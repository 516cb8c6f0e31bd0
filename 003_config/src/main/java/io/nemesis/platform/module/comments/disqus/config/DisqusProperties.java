package io.nemesis.platform.module.comments.disqus.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Binds properties under the "nemesis.disqus" prefix; no code reads a member yet.
 */
@ConfigurationProperties(prefix = "nemesis.disqus")
public class DisqusProperties {
}
