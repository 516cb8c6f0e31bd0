/*
 * Binds settings under the nemesis.tax prefix; its single ping-enabled flag stays null when the
 * property is not set.
 */
package io.nemesis.platform.module.tax.common.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "nemesis.tax")
public class NemesisTaxProperties {
    private Boolean isPingEnabled;

    public Boolean getPingEnabled() {
        return isPingEnabled;
    }

    public void setPingEnabled(Boolean pingEnabled) {
        isPingEnabled = pingEnabled;
    }
}
