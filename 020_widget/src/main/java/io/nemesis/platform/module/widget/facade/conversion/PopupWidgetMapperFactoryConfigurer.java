/*
 * Registers a two-way Orika class map between the popup widget entity and its DTO.
 */
package io.nemesis.platform.module.widget.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.core.definition.PopupWidgetEntityDefinition;
import io.nemesis.platform.module.widget.facade.dto.PopupWidgetDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class PopupWidgetMapperFactoryConfigurer implements MapperFactoryConfigurer{
	
	public static final String NAME = "popupWidgetMapperFactoryConfigurer";

	@Override
	public void configure(MapperFactory mapperFactory) {
		// byDefault pairs the properties whose names match on both types, and register must come
		// last so the finished map is added to the factory.
		mapperFactory.classMap(PopupWidgetEntityDefinition.class, PopupWidgetDtoDefinition.class)
		.byDefault()
		.register();	
	}

}
