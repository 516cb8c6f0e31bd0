/*
 * Configures Orika to turn a selector widget entity into its DTO. Properties with matching names
 * are copied by default. A custom step then takes a resolver from the Spring context, chosen by
 * the widget's entity name. From it the step gets the current value's code and the full
 * code-to-name option map.
 */
package io.nemesis.platform.module.widget.selector.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.context.ApplicationContextProvider;
import io.nemesis.platform.module.widget.selector.core.definition.SelectorWidgetEntityDefinition;
import io.nemesis.platform.module.widget.selector.facade.dto.SelectorWidgetDtoDefinition;
import io.nemesis.platform.module.widget.selector.facade.provider.SelectorResolver;

import java.util.Map;
import java.util.stream.Collectors;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;

public class SelectorWidgetMapperFactoryConfigurer implements MapperFactoryConfigurer {

  public static final String NAME = "selectorWidgetMapperFactoryConfigurer";

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void configure(final MapperFactory mapperFactory) {

    mapperFactory
        .classMap(SelectorWidgetEntityDefinition.class, SelectorWidgetDtoDefinition.class)
        .customize(new CustomMapper<SelectorWidgetEntityDefinition, SelectorWidgetDtoDefinition>() {
          @Override
          public void mapAtoB(final SelectorWidgetEntityDefinition srcEntity,
              final SelectorWidgetDtoDefinition dto, final MappingContext context) {

            // The resolver is looked up anew on each mapping call rather than stored.
            SelectorResolver selectorResolver = getSelectorResolver(srcEntity.getEntity());

            Object current = selectorResolver.resolveCurrent(srcEntity.getEntity(),
                srcEntity.getSessionAttribute());
            // A null current value, which GenderSelectorResolver always returns, leaves
            // currentValue null instead of being passed to resolveCode.
            dto.setCurrentValue(current != null ? selectorResolver.resolveCode(current) : null);
            // Keys are codes and values are display names. Collectors.toMap throws
            // IllegalStateException when two options share a code, and NullPointerException when a
            // name is null. The resolver is a raw type, which is why the result is cast to Map.
            dto.setOptions(((Map<String, String>) selectorResolver
                .resolveAll(srcEntity.getEntity()).stream()
                .collect(Collectors.toMap(
                    entity -> selectorResolver.resolveCode(entity),
                    entity -> selectorResolver.resolveName(entity)))));

          }
        }).byDefault()
        .register();
  }

  /**
   * Tries the bean named entity + "SelectorResolver", so "currency" gives
   * "currencySelectorResolver". If no such bean exists, it falls back to
   * "defaultSelectorResolver". Other lookup failures, such as a bean of the wrong type, are not
   * caught.
   */
  private SelectorResolver getSelectorResolver(final String entity) {
    try {
      return ApplicationContextProvider.getApplicationContext()
          .getBean(entity + "SelectorResolver", SelectorResolver.class);
    } catch (NoSuchBeanDefinitionException nsbex) {
      return ApplicationContextProvider.getApplicationContext()
          .getBean("defaultSelectorResolver", SelectorResolver.class);
    }
  }
}
