package io.nemesis.platform.facade.config;

import org.springframework.context.annotation.Configuration;

/**
 * The facade layer for integration tests; the facades come with the auto-configurations that
 * {@link io.nemesis.platform.core.config.PlatformCoreTestConfig} enables.
 */
@Configuration
public class PlatformFacadeTestConfig {
}
