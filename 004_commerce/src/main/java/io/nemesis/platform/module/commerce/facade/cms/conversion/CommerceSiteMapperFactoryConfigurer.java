/*
 * Registers two Orika class maps on the given mapper factory: commerce site entity to commerce
 * site DTO, and catalog category entity to the details-page category DTO.
 */
package io.nemesis.platform.module.commerce.facade.cms.conversion;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.facade.cms.dto.CommerceSiteDtoDefinition;
import io.nemesis.platform.module.commerce.facade.cms.dto.DetailsProductCategoryDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class CommerceSiteMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "commerceSiteMapperFactoryConfigurer";

    @Override
    public void configure(final MapperFactory mapperFactory) {

        mapperFactory.classMap(CommerceSiteEntityDefinition.class, CommerceSiteDtoDefinition.class)
                .byDefault()
                .register();

        // byDefault pairs properties with matching names, both ways; the target DTO declares its
        // nested categories with @Limit(2).
        mapperFactory.classMap(CategoryEntityDefinition.class, DetailsProductCategoryDtoDefinition.class)
                .byDefault()
                .register();
    }
}
