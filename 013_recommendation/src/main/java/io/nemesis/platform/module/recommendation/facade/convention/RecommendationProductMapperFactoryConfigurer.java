/*
 * Teaches the shared Orika mapper factory how to turn a product entity into a recommendation
 * product DTO.
 */
package io.nemesis.platform.module.recommendation.facade.convention;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.recommendation.facade.dto.RecommendationProductDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class RecommendationProductMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "recommendationProductMapperFactoryConfigurer";

    public void configure(final MapperFactory mapperFactory) {
        // byDefault maps every property whose name matches on both types, and register() adds the
        // finished class map to the factory.
        mapperFactory.classMap(ProductEntityDefinition.class, RecommendationProductDtoDefinition.class)
                .byDefault()
                .register();
    }
}
