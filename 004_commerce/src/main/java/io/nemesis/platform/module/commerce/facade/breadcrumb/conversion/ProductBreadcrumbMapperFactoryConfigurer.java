/*
 * Registers Orika class maps so product entities can be converted to breadcrumb product DTOs. Both
 * maps copy same-named fields by default, with no extra field mappers.
 */
package io.nemesis.platform.module.commerce.facade.breadcrumb.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.facade.breadcrumb.dto.BreadcrumbCategoryDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractCategorizableDtoDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.facade.breadcrumb.dto.BreadcrumbProductDtoDefinition;

import ma.glasnost.orika.DefaultFieldMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.metadata.TypeBuilder;
import ma.glasnost.orika.metadata.TypeFactory;

public class ProductBreadcrumbMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "productBreadcrumbMapperFactoryConfigurer";

    @Override
    public void configure(final MapperFactory mapperFactory) {
        // This map targets the concrete breadcrumb DTO interface.
        mapperFactory.classMap(ProductEntityDefinition.class, BreadcrumbProductDtoDefinition.class)
                .byDefault(new DefaultFieldMapper[0])
                .register();

        // This map targets the generic categorizable DTO type with its type argument kept. The
        // anonymous TypeBuilder subclass captures BreadcrumbCategoryDtoDefinition, which a plain
        // class literal would erase, so categories map to breadcrumb category DTOs.
        mapperFactory.classMap(TypeFactory.<ProductEntityDefinition>valueOf(ProductEntityDefinition.class),
                new TypeBuilder<AbstractCategorizableDtoDefinition<BreadcrumbCategoryDtoDefinition>>() {}.build())
                .byDefault(new DefaultFieldMapper[0])
                .register();
    }
}
