/*
 * Registers the Speedy delivery beans and turns on binding of NemesisSpeedyProperties. Each bean
 * is created only when no bean of the same name already exists, so any one of them can be replaced
 * by name. The external delivery service and the label provider are fed by qualifier into a
 * generic cost resolver. Two registry customizers then register that resolver and the label
 * provider under the shared key "speedy".
 */
package io.nemesis.platform.module.delivery.speedy.config;

import io.nemesis.platform.core.bean.NemesisBeanRegistryCustomizer;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.delivery.api.core.service.DeliveryLabelProvider;
import io.nemesis.platform.module.delivery.api.core.service.ExternalDeliveryService;
import io.nemesis.platform.module.delivery.api.core.service.impl.AbstractDeliveryModeCostResolverImpl;
import io.nemesis.platform.module.delivery.speedy.core.service.impl.SpeedyDeliveryLabelProviderImpl;
import io.nemesis.platform.module.delivery.speedy.core.service.impl.SpeedyExternalDeliveryServiceImpl;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(NemesisSpeedyProperties.class)
public class SpeedyDeliveryModuleAutoConfiguration {

    /**
     * Shared key for both registry customizers, so the cost resolver and the label provider for
     * this carrier are registered under the same name.
     */
    public static final String PROVIDER_NAME = "speedy";

    @Bean(name = "speedyExternalDeliveryService")
    @ConditionalOnMissingBean(name = "speedyExternalDeliveryService")
    public ExternalDeliveryService defaultSpeedyExternalDeliveryServiceImpl() {
        return new SpeedyExternalDeliveryServiceImpl();
    }
    /**
     * Depends on the label provider and external service by bean name, so a replacement bean
     * defined under either name is the one wired into this resolver.
     */
    @Bean(name = "speedyDeliveryModeCostResolver")
    @ConditionalOnMissingBean(name = "speedyDeliveryModeCostResolver")
    public DeliveryModeCostResolver defaultSpeedyDeliveryModeCostResolverImpl(
            @Qualifier("defaultSpeedyDeliveryLabelProviderImpl") DeliveryLabelProvider deliveryLabelProvider,
            @Qualifier("speedyExternalDeliveryService") ExternalDeliveryService externalDeliveryService) {
        return new AbstractDeliveryModeCostResolverImpl(deliveryLabelProvider, externalDeliveryService);
    }

    @Bean(name = "defaultSpeedyDeliveryRegistryCustomizer")
    @ConditionalOnMissingBean(name = "defaultSpeedyDeliveryRegistryCustomizer")
    public NemesisBeanRegistryCustomizer<String, DeliveryModeCostResolver> defaultSpeedyDeliveryRegistryCustomizer(
            @Qualifier("speedyDeliveryModeCostResolver") DeliveryModeCostResolver deliveryModeCostResolver) {
        // The lambda only captures the resolver. Registration happens when the platform applies
        // the customizer to its registry, not when this bean is created.
        return (registry) -> {
            registry.register(PROVIDER_NAME, deliveryModeCostResolver);
        };
    }

    @Bean(name = "defaultSpeedyDeliveryLabelProviderImpl")
    @ConditionalOnMissingBean(name = "defaultSpeedyDeliveryLabelProviderImpl")
    public DeliveryLabelProvider defaultSpeedyDeliveryLabelProvider() {
        return new SpeedyDeliveryLabelProviderImpl();
    }
    @Bean(name = "defaultSpeedyDeliveryLabelProviderRegistryCustomizer")
    @ConditionalOnMissingBean(name = "defaultSpeedyDeliveryLabelProviderRegistryCustomizer")
    public NemesisBeanRegistryCustomizer<String, DeliveryLabelProvider> defaultSpeedyDeliveryLabelProviderRegistryCustomizer(
            @Qualifier("defaultSpeedyDeliveryLabelProviderImpl") DeliveryLabelProvider deliveryLabelProvider) {
        return (registry) -> {
            registry.register(PROVIDER_NAME, deliveryLabelProvider);
        };
    }

}
