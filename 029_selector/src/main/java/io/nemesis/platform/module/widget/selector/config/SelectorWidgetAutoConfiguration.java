/*
 * Registers default Spring beans for the selector widget: the mapper configurer that fills
 * selector DTOs, and the resolvers it looks up by name. Each bean is created only when the context
 * holds no bean of the same name. An application can therefore replace any default by declaring
 * its own bean under that name.
 */
package io.nemesis.platform.module.widget.selector.config;

import io.nemesis.platform.module.widget.selector.facade.conversion.SelectorWidgetMapperFactoryConfigurer;
import io.nemesis.platform.module.widget.selector.facade.provider.impl.CurrencySelectorResolver;
import io.nemesis.platform.module.widget.selector.facade.provider.impl.GenderSelectorResolver;
import io.nemesis.platform.module.widget.selector.facade.provider.impl.LocaleSelectorResolver;
import io.nemesis.platform.module.widget.selector.facade.provider.impl.SelectorResolverImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SelectorWidgetAutoConfiguration {

  @Bean(name = SelectorWidgetMapperFactoryConfigurer.NAME)
  @ConditionalOnMissingBean(name = SelectorWidgetMapperFactoryConfigurer.NAME)
  public SelectorWidgetMapperFactoryConfigurer defaultSelectorWidgetMapperFactoryConfigurer() {
    return new SelectorWidgetMapperFactoryConfigurer();
  }

  /**
   * These bean names must match the names the mapper configurer builds from an entity name plus
   * "SelectorResolver". For example, entity "locale" gives "localeSelectorResolver".
   */
  @Bean(name = LocaleSelectorResolver.NAME)
  @ConditionalOnMissingBean(name = LocaleSelectorResolver.NAME)
  public LocaleSelectorResolver defaultLocaleSelectorResolver() {
    return new LocaleSelectorResolver();
  }

  @Bean(name = GenderSelectorResolver.NAME)
  @ConditionalOnMissingBean(name = GenderSelectorResolver.NAME)
  public GenderSelectorResolver defaultGenderSelectorResolver() {
    return new GenderSelectorResolver();
  }

  @Bean(name = CurrencySelectorResolver.NAME)
  @ConditionalOnMissingBean(name = CurrencySelectorResolver.NAME)
  public CurrencySelectorResolver defaultCurrencySelectorResolver() {
    return new CurrencySelectorResolver();
  }

  /**
   * Registered as "defaultSelectorResolver", the name the mapper configurer falls back to when no
   * entity-specific resolver bean exists.
   */
  @Bean(name = SelectorResolverImpl.NAME)
  @ConditionalOnMissingBean(name = SelectorResolverImpl.NAME)
  public SelectorResolverImpl defaultSelectorResolver() {
    return new SelectorResolverImpl();
  }
}
