/*
 * Adds a class map between the social widget entity and its DTO to the shared Orika mapper
 * factory, which must happen before mappers are built from it.
 */
package io.nemesis.platform.module.widget.social.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.social.core.definition.SocialWidgetEntityDefinition;
import io.nemesis.platform.module.widget.social.facade.dto.SocialWidgetDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class SocialWidgetMapperFactoryConfigurer implements MapperFactoryConfigurer {
    public static final String NAME = "socialWidgetMapperFactoryConfigurer";
    @Override
    public void configure(MapperFactory mapperFactory) {
        // byDefault pairs properties by matching name, so the two links lists map to each other.
        mapperFactory.classMap(SocialWidgetEntityDefinition.class, SocialWidgetDtoDefinition.class)
                .byDefault()
                .register();

    }
}
