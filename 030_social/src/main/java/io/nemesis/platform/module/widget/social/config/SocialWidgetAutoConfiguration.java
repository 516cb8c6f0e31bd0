/*
 * Registers the social widget mapping setup as a Spring bean, so its entity-to-DTO class map joins
 * the shared mapper factory configuration.
 */
package io.nemesis.platform.module.widget.social.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.social.facade.conversion.SocialWidgetMapperFactoryConfigurer;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SocialWidgetAutoConfiguration {
    @Bean(SocialWidgetMapperFactoryConfigurer.NAME)
    @ConditionalOnMissingBean(name = {SocialWidgetMapperFactoryConfigurer.NAME})
    public MapperFactoryConfigurer defaultSocialWidgetMapperFactoryConfigurer() {
        return new SocialWidgetMapperFactoryConfigurer();
    }
}
