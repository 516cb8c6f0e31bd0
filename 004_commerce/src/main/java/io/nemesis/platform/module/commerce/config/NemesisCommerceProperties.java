/*
 * Binds the "nemesis.commerce" settings: whether a fallback currency context provider is enabled
 * (on by default), the nested order code generator settings, and whether negative prices are
 * allowed (off by default). Spring Boot fills the fields through the setters, so each getter and
 * setter pair must stay.
 */
package io.nemesis.platform.module.commerce.config;

import io.nemesis.platform.module.commerce.core.generator.OrderCodeGeneratorProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

/**
 * With relaxed binding, nemesis.commerce.enable-negative-prices=true sets enableNegativePrices,
 * and the generator settings bind under nemesis.commerce.order-code-generator.
 */
@ConfigurationProperties(prefix = "nemesis.commerce")
public class NemesisCommerceProperties {

    /**
     * Enable a fallback currency context provider.
     * <p>
     * <i>Default value: true</i>
     * </p>
     */
    private boolean enableFallbackCurrencyProvider = true;

    public boolean isEnableFallbackCurrencyProvider() {
        return enableFallbackCurrencyProvider;
    }

    public void setEnableFallbackCurrencyProvider(boolean enableFallbackCurrencyProvider) {
        this.enableFallbackCurrencyProvider = enableFallbackCurrencyProvider;
    }

    /**
     * Order code generator settings.
     */
    @NestedConfigurationProperty
    private OrderCodeGeneratorProperties orderCodeGenerator = new OrderCodeGeneratorProperties();

    public OrderCodeGeneratorProperties getOrderCodeGenerator() {
        return orderCodeGenerator;
    }

    public void setOrderCodeGenerator(OrderCodeGeneratorProperties orderCodeGenerator) {
        this.orderCodeGenerator = orderCodeGenerator;
    }

    /**
     * Enable negative prices <br/>
     * Default is false
     */
    private boolean enableNegativePrices = false;

    public boolean isEnableNegativePrices() {
        return enableNegativePrices;
    }

    public void setEnableNegativePrices(boolean enableNegativePrices) {
        this.enableNegativePrices = enableNegativePrices;
    }
}
