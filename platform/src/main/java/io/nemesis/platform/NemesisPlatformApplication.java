package io.nemesis.platform;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;

/**
 * Starts the platform. Each part registers its beans through its own auto-configuration, listed in
 * META-INF/spring.factories.
 */
@SpringBootConfiguration
@EnableAutoConfiguration
public class NemesisPlatformApplication {

    public static void main(String[] args) {
        SpringApplication.run(NemesisPlatformApplication.class, args);
    }
}
