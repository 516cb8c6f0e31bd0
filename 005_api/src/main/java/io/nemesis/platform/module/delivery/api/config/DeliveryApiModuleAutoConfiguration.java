/*
 * Defines the delivery module's default Spring beans: a label service, a registry of label
 * providers keyed by string, the external delivery service, a facade and a mapper configurer.
 * Every bean is conditional on a missing bean name, so an application can replace any default by
 * defining a bean with the checked name. The facade receives the injected list of
 * ExternalDeliveryService beans, and the registry is filled by whichever customizer beans are
 * present. The mapper configurer pairs the address and checkout info entity definitions with their
 * DTO definitions.
 */
package io.nemesis.platform.module.delivery.api.config;

import io.nemesis.platform.core.bean.NemesisBeanRegistry;
import io.nemesis.platform.core.bean.NemesisBeanRegistryCustomizer;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.config.CommerceModuleAutoConfiguration;
import io.nemesis.platform.module.delivery.api.core.definition.ExternalDeliveryAddressEntityDefinition;
import io.nemesis.platform.module.delivery.api.core.definition.ExternalDeliveryCheckoutInfoEntityDefinition;
import io.nemesis.platform.module.delivery.api.core.service.DeliveryLabelProvider;
import io.nemesis.platform.module.delivery.api.core.service.DeliveryLabelService;
import io.nemesis.platform.module.delivery.api.core.service.ExternalDeliveryService;
import io.nemesis.platform.module.delivery.api.core.service.impl.DeliveryLabelServiceImpl;
import io.nemesis.platform.module.delivery.api.core.service.impl.ExternalDeliveryDeliveryServiceImpl;
import io.nemesis.platform.module.delivery.api.facade.ExternalDeliveryFacade;
import io.nemesis.platform.module.delivery.api.facade.dto.ExternalDeliveryAddressDtoDefinition;
import io.nemesis.platform.module.delivery.api.facade.dto.ExternalDeliveryCheckoutInfoDtoDefinition;
import io.nemesis.platform.module.delivery.api.facade.impl.ExternalDeliveryFacadeImpl;

import java.util.List;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

/**
 * Running before CommerceModuleAutoConfiguration means these bean definitions already exist when
 * the commerce configuration evaluates its own conditions.
 */
@Configuration
@AutoConfigureBefore(CommerceModuleAutoConfiguration.class)
@EnableConfigurationProperties({NemesisDeliveryProperties.class})
public class DeliveryApiModuleAutoConfiguration {

    // Backs off when any bean is registered under DeliveryLabelService.NAME, whatever its type.
    @Bean(name = DeliveryLabelService.NAME)
    @ConditionalOnMissingBean(name = DeliveryLabelService.NAME)
    public DeliveryLabelService defaultDeliveryLabelService() {
        return new DeliveryLabelServiceImpl();
    }

    // The registry maps a string key to a DeliveryLabelProvider.
    @Bean(name = "defaultDeliveryLabelProviderRegistry")
    @ConditionalOnMissingBean(name = "defaultDeliveryLabelProviderRegistry")
    public NemesisBeanRegistry<String, DeliveryLabelProvider> defaultDeliveryLabelProviderRegistry(List<NemesisBeanRegistryCustomizer<String, DeliveryLabelProvider>> customizers) {
        NemesisBeanRegistry<String, DeliveryLabelProvider> result = new NemesisBeanRegistry<>();
        // Without this check a null list would throw on forEach; when no list is supplied the
        // registry is returned empty.
        if (customizers != null) {
            // Customizers run in list order, each receiving the same registry instance before it
            // is published as a bean.
            customizers.forEach(c -> c.customize(result));
        }
        return result;
    }

    // The bean gets two names, but the condition checks only the first, so a user bean named just
    // "deliveryService" does not stop this default from being created.
    @Order(value = Ordered.LOWEST_PRECEDENCE - 1)
    @Bean(name = {"defaultExternalDeliveryDeliveryServiceImpl", "deliveryService"})
    @ConditionalOnMissingBean(name = "defaultExternalDeliveryDeliveryServiceImpl")
    public ExternalDeliveryDeliveryServiceImpl defaultExternalDeliveryDeliveryService() {
        return new ExternalDeliveryDeliveryServiceImpl();
    }

    // Here the condition checks the alias "externalDeliveryFacade", not the primary name, so
    // overriding requires a bean under that alias.
    @Bean(name = {"defaultExternalDeliveryFacade", "externalDeliveryFacade"})
    @ConditionalOnMissingBean(name = "externalDeliveryFacade")
    public ExternalDeliveryFacade defaultExternalDeliveryFacade(List<ExternalDeliveryService> deliveryServiceList) {
        return new ExternalDeliveryFacadeImpl(deliveryServiceList);
    }

    @Bean("defaultExternalDeliveryMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "defaultExternalDeliveryMapperFactoryConfigurer")
    public MapperFactoryConfigurer defaultExternalDeliveryMapperFactoryConfigurer() {

        // byDefault maps properties whose names match on both sides, so a new accessor pair on one
        // definition is only mapped if the other side has the same name.
        return mapperFactory -> {
            mapperFactory.classMap(
                    ExternalDeliveryAddressEntityDefinition.class,
                    ExternalDeliveryAddressDtoDefinition.class).
                    byDefault().
                    register();

            mapperFactory.classMap(
                    ExternalDeliveryCheckoutInfoEntityDefinition.class,
                    ExternalDeliveryCheckoutInfoDtoDefinition.class).
                    byDefault().
                    register();
        };
    }
}
