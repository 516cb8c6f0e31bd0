/*
 * Registers an Orika mapping between the commerce user entity and the customer details DTO. It
 * pairs the entity's sessionCurrency with the DTO's currency in both directions and maps the
 * remaining same-named properties by default.
 */
package io.nemesis.platform.module.commerce.facade.user.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceUserEntityDefinition;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class CommerceUserMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "commerceUserMapperFactoryConfigurer";

    @Override
    public void configure(MapperFactory mapperFactory) {
        mapperFactory.classMap(CommerceUserEntityDefinition.class, CustomerDetailsDtoDefinition.class)
            .field("sessionCurrency", "currency")
        .favorExtension(true).byDefault().register();
    }

}
