package io.nemesis.platform.config.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The geocoding service's settings, under {@code nemesis.geocoder}: its address and key, and the
 * place to assume when a visitor's cannot be found.
 */
@ConfigurationProperties(prefix = "nemesis.geocoder")
public class GeocoderProperties {

    private String baseUrl;

    private String apiKey;

    private Double fallbackLatitude;

    private Double fallbackLongitude;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Double getFallbackLatitude() {
        return fallbackLatitude;
    }

    public void setFallbackLatitude(Double fallbackLatitude) {
        this.fallbackLatitude = fallbackLatitude;
    }

    public Double getFallbackLongitude() {
        return fallbackLongitude;
    }

    public void setFallbackLongitude(Double fallbackLongitude) {
        this.fallbackLongitude = fallbackLongitude;
    }
}
