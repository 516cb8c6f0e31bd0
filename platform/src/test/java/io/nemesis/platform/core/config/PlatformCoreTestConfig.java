package io.nemesis.platform.core.config;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Configuration;

/**
 * The platform core for integration tests: every registered auto-configuration, as the program
 * starts them.
 */
@Configuration
@EnableAutoConfiguration
public class PlatformCoreTestConfig {
}
