/*
 * Registers the Spring beans for the Google map widget: its storefront controller, a resource
 * bundle that adds the geoxml3 script to the widget, and mapper rules between the map and pin
 * entities and their DTOs. The controller and bundle beans are created only when the context has
 * no bean of the same name yet, so another module can replace either by defining that name.
 */
package io.nemesis.platform.module.widget.googlemap.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.googlemap.core.definition.GooglemapPinEntityDefinition;
import io.nemesis.platform.module.widget.googlemap.core.definition.GooglemapWidgetEntityDefinition;
import io.nemesis.platform.module.widget.googlemap.facade.dto.GooglemapPinDtoDefinition;
import io.nemesis.platform.module.widget.googlemap.facade.dto.GooglemapWidgetDtoDefinition;
import io.nemesis.platform.module.widget.googlemap.storefront.controller.GooglemapWidgetController;
import io.nemesis.platform.util.resource.ResourceBundleBuilders;
import io.nemesis.platform.util.resource.WidgetResourceBundlePopulator;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class GooglemapWidgetAutoConfiguration {

	@Bean(name = GooglemapWidgetController.NAME)
	@ConditionalOnMissingBean(name = GooglemapWidgetController.NAME)
	public GooglemapWidgetController defaultGooglemapWidgetController() {
		return new GooglemapWidgetController();
	}

	@Bean(name = "googlemapWidgetResourceBundlePopulator")
	@ConditionalOnMissingBean(name = "googlemapWidgetResourceBundlePopulator")
	public WidgetResourceBundlePopulator googlemapWidgetResourceBundlePopulator() {
		// Keys the bundle by the widget entity's name, googlemap_widget, and adds geoxml3.js as a
		// global script served from /resources/googlemap/js/geoxml3.js.
		return ResourceBundleBuilders.widget(GooglemapWidgetEntityDefinition.NAME).normal()
				.js(ResourceBundleBuilders.resource("geoxml3").map("/resources/googlemap/js/geoxml3.js").sameMin()
						.global().bundle())
				.end();
	}

	@Bean
	public MapperFactoryConfigurer googleMapWidgetMapperFactoryConfigurer() {
		// Each registration maps fields that share a name in both directions, so renaming a getter
		// on one side silently stops that field from being copied; the map's type goes to mapType.
		return (mapperFactory) -> {
			// Pins need their own class map because the widget's pins list holds pin entities on
			// one side and pin DTOs on the other, and a pin's MediaEntityDefinition icon becomes
			// an ImageDto.
			mapperFactory.classMap(GooglemapPinEntityDefinition.class, GooglemapPinDtoDefinition.class)
					.byDefault().register();
			// On this pair the two sides differ in type as well as name: the entity holds a
			// GooglemapTypeDefinition and the DTO a String.
			mapperFactory.classMap(GooglemapWidgetEntityDefinition.class, GooglemapWidgetDtoDefinition.class)
					.field("type", "mapType").byDefault().register();
		};
	}
}
