/*
 * Holds settings bound from nemesis.geolocation.* keys: a fallback IP address and an API key.
 */
package io.nemesis.platform.module.geolocation.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "nemesis.geolocation")
public class GeolocationProperties {

    /**
     * Defaults to an empty string when the key is not set, while apiKey stays null.
     */
    private String fallbackIpAddress = "";
    private String apiKey;

    public String getFallbackIpAddress() {
        return fallbackIpAddress;
    }

    public void setFallbackIpAddress(String fallbackIpAddress) {
        this.fallbackIpAddress = fallbackIpAddress;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

}
