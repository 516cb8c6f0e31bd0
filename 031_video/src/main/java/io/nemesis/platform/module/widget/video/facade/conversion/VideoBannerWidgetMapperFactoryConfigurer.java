/*
 * Registers an Orika class map between the video banner entity and DTO definitions, so the shared
 * mapper factory can convert between them.
 */
package io.nemesis.platform.module.widget.video.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.video.core.definition.VideoBannerWidgetEntityDefinition;
import io.nemesis.platform.module.widget.video.facade.dto.VideoBannerWidgetDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class VideoBannerWidgetMapperFactoryConfigurer implements MapperFactoryConfigurer {

	/**
	 * Used by the auto-configuration as both the bean name and the missing-bean condition.
	 */
	public static final String NAME = "videoBannerWidgetMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {

		// byDefault maps properties with matching names, and register() adds the map to the
		// factory.
		mapperFactory.classMap(VideoBannerWidgetEntityDefinition.class,
				VideoBannerWidgetDtoDefinition.class).byDefault().register();
	}
}
