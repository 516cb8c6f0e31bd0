/*
 * Wires the facet widget module into Spring. One bean teaches the shared Orika mapper factory how
 * to turn both widget entities into their DTOs. The other supplies a default storefront controller
 * that another module can replace.
 */
package io.nemesis.platform.module.widget.facet.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.facet.core.definition.AppliedFacetsWidgetEntityDefinition;
import io.nemesis.platform.module.widget.facet.core.definition.FacetWidgetEntityDefinition;
import io.nemesis.platform.module.widget.facet.facade.dto.AppliedFacetWidgetDtoDefinition;
import io.nemesis.platform.module.widget.facet.facade.dto.FacetWidgetDtoDefinition;
import io.nemesis.platform.module.widget.facet.storefront.controller.FacetWidgetController;

import ma.glasnost.orika.MapperFactory;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FacetWidgetAutoConfiguration {

	@Bean
	public MapperFactoryConfigurer facetWidgetMapperFactoryConfigurer() {
		return (MapperFactory mapperFactory) -> {
			// The nested facet.code path is flattened into facetCode, and byDefault copies every
			// other same-named property; the controller fills facetConfiguration later, at render
			// time.
			mapperFactory
					.classMap(FacetWidgetEntityDefinition.class,
							FacetWidgetDtoDefinition.class)
					.fieldMap("facet.code", "facetCode")
					.add().byDefault()
					.register();

			mapperFactory
					.classMap(AppliedFacetsWidgetEntityDefinition.class,
							AppliedFacetWidgetDtoDefinition.class)
					.byDefault()
					.register();
		};
	}

	/**
	 * Registered only when no bean with this name exists, so another module can supply its own
	 * controller under the same name.
	 */
	@Bean(name = FacetWidgetController.NAME)
	@ConditionalOnMissingBean(name = FacetWidgetController.NAME)
	public FacetWidgetController defaultFacetWidgetController() {
		return new FacetWidgetController();
	}
}
