/*
 * Spring configuration for the facade tests. It imports the commerce facade auto-configuration and
 * the platform facade test config. It then adds MapperFactoryConfigurer beans that register Orika
 * class maps from the product or order entity definitions to test DTO definitions. Each bean is a
 * lambda that takes the mapper factory, declares a class map, maps same-named properties by
 * default and registers the map. Each bean is guarded by @ConditionalOnClass on its DTO's fully
 * qualified name.
 */
package io.nemesis.platform.module.commerce.facade.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.facade.config.PlatformFacadeTestConfig;
import io.nemesis.platform.module.commerce.config.CommerceModuleFacadeAutoConfiguration;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.facade.cache.dto.TestStockProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.TestOrderDeliveryOrderEntryGroupsDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.TestBasicProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.TestImagesProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.TestProductDtoDefinition;

import ma.glasnost.orika.DefaultFieldMapper;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Configuration specific for facade tests.
 *
 */
@Configuration
@Import({ CommerceModuleFacadeAutoConfiguration.class, PlatformFacadeTestConfig.class })
public class CommerceFacadeTestConfig {

    // The condition is keyed on a name string, so that string must match the DTO's real package
    // exactly; if it does not, the condition fails and the bean is silently skipped.
    @ConditionalOnClass(name = "io.nemesis.platform.module.commerce.facade.product.dto.TestBasicProductDtoDefinition")
    @Bean
    public MapperFactoryConfigurer testBasicProductMapperFactoryConfigurer() {
        // byDefault with an empty DefaultFieldMapper array maps properties with matching names.
        // register() adds the finished map to the factory; without it the builder's map never
        // takes effect.
        return mapperFactory -> mapperFactory.classMap(ProductEntityDefinition.class, TestBasicProductDtoDefinition.class)
                .byDefault(new DefaultFieldMapper[0]).register();
    }

    @ConditionalOnClass(name = "io.nemesis.platform.module.commerce.facade.product.dto.TestImagesProductDtoDefinition")
    @Bean
    public MapperFactoryConfigurer testImagesProductMapperFactoryConfigurer() {
        return mapperFactory -> mapperFactory.classMap(ProductEntityDefinition.class, TestImagesProductDtoDefinition.class)
                .byDefault(new DefaultFieldMapper[0]).register();
    }

    // This stock DTO lives in the cache.dto package, unlike the product DTOs, and its condition
    // name must follow that package.
    @ConditionalOnClass(name = "io.nemesis.platform.module.commerce.facade.cache.dto.TestStockProductDtoDefinition")
    @Bean
    public MapperFactoryConfigurer testStockProductMapperFactoryConfigurer() {
        return mapperFactory -> mapperFactory.classMap(ProductEntityDefinition.class, TestStockProductDtoDefinition.class)
                .byDefault(new DefaultFieldMapper[0]).register();
    }

    @ConditionalOnClass(name = "io.nemesis.platform.module.commerce.facade.product.dto.TestProductDtoDefinition")
    @Bean
    public MapperFactoryConfigurer testProductMapperFactoryConfigurer() {
        return mapperFactory -> mapperFactory.classMap(ProductEntityDefinition.class, TestProductDtoDefinition.class)
                .byDefault(new DefaultFieldMapper[0]).register();
    }

    // This is the only map whose source is the order entity definition rather than the product
    // entity definition.
    @ConditionalOnClass(name = "io.nemesis.platform.module.commerce.facade.order.dto.TestOrderDeliveryOrderEntryGroupsDtoDefinition")
    @Bean
    public MapperFactoryConfigurer testTestOrderDeliveryOrderEntryGroupsDataMapperFactoryConfigurer() {
        // An Orika class map works in both directions by default, so this map can also copy fields
        // from the DTO back onto the order entity.
        return mapperFactory -> mapperFactory.classMap(OrderEntityDefinition.class, TestOrderDeliveryOrderEntryGroupsDtoDefinition.class)
                .byDefault(new DefaultFieldMapper[0]).register();
    }

}
