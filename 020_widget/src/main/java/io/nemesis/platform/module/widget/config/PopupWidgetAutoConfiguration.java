/*
 * Registers the popup widget's Orika mapping configurer and storefront controller as Spring beans.
 * Each bean is created only when no bean of that name already exists, so another configuration can
 * replace either one by declaring a bean under the same name.
 */
package io.nemesis.platform.module.widget.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.facade.conversion.PopupWidgetMapperFactoryConfigurer;
import io.nemesis.platform.module.widget.storefront.PopupWidgetController;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PopupWidgetAutoConfiguration {
	
	@Bean(PopupWidgetMapperFactoryConfigurer.NAME)
    @ConditionalOnMissingBean(name={PopupWidgetMapperFactoryConfigurer.NAME})
    public MapperFactoryConfigurer defaultPopupWidgetMapperFactoryConfigurer() {
        return new PopupWidgetMapperFactoryConfigurer();
    }
	
	@Bean(PopupWidgetController.NAME)
	@ConditionalOnMissingBean(name= PopupWidgetController.NAME)
    public PopupWidgetController defaultPopupWidgetController() {
        return new PopupWidgetController();
    }

}
