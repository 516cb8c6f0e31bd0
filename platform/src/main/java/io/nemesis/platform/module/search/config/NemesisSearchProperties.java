package io.nemesis.platform.module.search.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The search index's settings, under {@code nemesis.search}.
 */
@ConfigurationProperties(prefix = "nemesis.search")
public class NemesisSearchProperties {

    /**
     * The code of the currency that prices are indexed in.
     */
    private String defaultIndexCurrency = "USD";

    public String getDefaultIndexCurrency() {
        return defaultIndexCurrency;
    }

    public void setDefaultIndexCurrency(String defaultIndexCurrency) {
        this.defaultIndexCurrency = defaultIndexCurrency;
    }
}
