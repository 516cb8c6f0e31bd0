/*
 * Registers Spring beans for the video banner widget: an Orika mapper configurer and a resource
 * bundle populator that attaches the flowplayer script and stylesheet to the widget. Each bean is
 * conditional on no bean with the same name existing, so another configuration can replace either
 * one by defining a bean under that name.
 */
package io.nemesis.platform.module.widget.video.config;

import static io.nemesis.platform.util.resource.ResourceBundleBuilders.resource;
import static io.nemesis.platform.util.resource.ResourceBundleBuilders.webjars;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.video.core.definition.VideoBannerWidgetEntityDefinition;
import io.nemesis.platform.module.widget.video.facade.conversion.VideoBannerWidgetMapperFactoryConfigurer;
import io.nemesis.platform.util.resource.ResourceBundleBuilders;
import io.nemesis.platform.util.resource.WidgetResourceBundlePopulator;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class VideoWidgetAutoConfiguration {

	/**
	 * FLOWPLAYER is the logical resource name, and JQUERY_FLOWPLAYER is the webjar that supplies
	 * both the script and the stylesheet.
	 */
	private static final String FLOWPLAYER = "flowplayer";
	private static final String JQUERY_FLOWPLAYER = "jquery.flowplayer";

	// ******************************************************************************
	// ORIKA
	// ******************************************************************************

	@Bean(name = VideoBannerWidgetMapperFactoryConfigurer.NAME)
	@ConditionalOnMissingBean(name = VideoBannerWidgetMapperFactoryConfigurer.NAME)
	public MapperFactoryConfigurer defaultVideoBannerWidgetMapperFactoryConfigurer() {
		// The bean name comes from the configurer's NAME constant and matches the condition, so an
		// override must use that same name.
		return new VideoBannerWidgetMapperFactoryConfigurer();
	}

	// ******************************************************************************
	// WIDGET - POPULATOR
	// ******************************************************************************

	@Bean(name = "videoWidgetResourceBundlePopulator")
	@ConditionalOnMissingBean(name = "videoWidgetResourceBundlePopulator")
	public WidgetResourceBundlePopulator videoWidgetResourceBundlePopulator() {
		// Builds the bundle for the widget named by the entity definition's NAME. The normal and
		// mobile sections declare the same script and stylesheet, each mapping the flowplayer
		// resource to a path in the webjar and marking it global. Each end() closes its section,
		// and the value of the last end() is what gets returned.
		return ResourceBundleBuilders.widget(VideoBannerWidgetEntityDefinition.NAME)//
				.normal()
				.js(//
						resource(FLOWPLAYER)//
								.map(webjars(JQUERY_FLOWPLAYER).path("/jquery.flowplayer.js"))//
								.global()//
								.bundle()//
				)
				.css(//
						resource(FLOWPLAYER)//
								.map(webjars(JQUERY_FLOWPLAYER).path("/jquery.flowplayer.mininimalist.css"))//
								.global()//
								.bundle()//
				)//
				.end()//
				.mobile()//
				.js(//
						resource(FLOWPLAYER)//
								.map(webjars(JQUERY_FLOWPLAYER).path("/jquery.flowplayer.js"))//
								.global()//
								.bundle()//
				)//
				.css(//
						resource(FLOWPLAYER)//
								.map(webjars(JQUERY_FLOWPLAYER)//
										.path("/jquery.flowplayer.mininimalist.css"))//
								.global()//
								.bundle()//
				).end();
	}
}
