/*
 * Registers one Orika class map from the simple carousel widget entity to its DTO.
 */
package io.nemesis.platform.module.widget.carousel.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.carousel.core.definition.SimpleCarouselWidgetEntityDefinition;
import io.nemesis.platform.module.widget.carousel.facade.dto.SimpleCarouselWidgetDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class SimpleCarouselWidgetMapperFactoryConfigurer
        implements MapperFactoryConfigurer
{

    public static final String NAME = "simpleCarouselWidgetMapperFactoryConfigurer";


    public void configure(MapperFactory mapperFactory) {
        // byDefault copies every same-named property, the widgets collection included, with no
        // custom or excluded fields.
        mapperFactory.classMap(SimpleCarouselWidgetEntityDefinition.class,
                               SimpleCarouselWidgetDtoDefinition.class)

                .byDefault()
                .register();


    }


}
