/*
 * Binds settings under the nemesis.delivery prefix but declares no fields, so it binds nothing.
 */
package io.nemesis.platform.module.delivery.api.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "nemesis.delivery")
public class NemesisDeliveryProperties {
}
