/*
 * Registers default beans for the paragraph widget: the storefront renderer and the mapper factory
 * configurer that maps the entity to its DTO. Each bean is created only when the context holds no
 * bean of the same name. Another configuration can therefore replace either one by declaring a
 * bean under that name.
 */
package io.nemesis.platform.module.widget.paragraph.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.paragraph.facade.conversion.ParagraphWidgetMapperFactoryConfigurer;
import io.nemesis.platform.module.widget.paragraph.storefront.renderer.ParagraphWidgetRenderer;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <p>
 * This class configures the CMS Extension Widget for ParagraphWidget
 * </p>
 * 
 */
@Configuration
public class ParagraphWidgetAutoConfiguration
{

  /*
   * Renderer.
   */
  
  @ConditionalOnMissingBean(name = "paragraph_widgetRenderer")
  @Bean(name = "paragraph_widgetRenderer")
  public ParagraphWidgetRenderer defaultCmsParagraphWidgetRenderer() {
    // The bean name here equals ParagraphWidgetRenderer.NAME, so change both together.
    return new ParagraphWidgetRenderer();
  }
  
  /*
   * Mapper Factory Configurer.
   */
  
  @ConditionalOnMissingBean(name = "paragraphWidgetMapperFactoryConfigurer")
  @Bean(name = "paragraphWidgetMapperFactoryConfigurer")
  public MapperFactoryConfigurer defaultParagraphWidgetMapperFactoryConfigurer() {
    // Exposed as the MapperFactoryConfigurer interface, under the same name as
    // ParagraphWidgetMapperFactoryConfigurer.NAME.
    return new ParagraphWidgetMapperFactoryConfigurer();
  }
}
