package io.nemesis.platform.module.widget.paragraph.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.paragraph.core.definition.ParagraphWidgetEntityDefinition;
import io.nemesis.platform.module.widget.paragraph.facade.dto.ParagraphWidgetDtoDefinition;

import ma.glasnost.orika.MapperFactory;

/**
 * <p>
 * This class configures the mapping of the paragraph widget entity to the transport DTO for
 * the REST application.
 * </p>
 * 
 */
public class ParagraphWidgetMapperFactoryConfigurer implements MapperFactoryConfigurer
{
  /**
   * Matches the bean name used in ParagraphWidgetAutoConfiguration.
   */
  public static final String NAME = "paragraphWidgetMapperFactoryConfigurer";

  @Override
  public void configure(MapperFactory mapperFactory)
  {
    // byDefault maps every property with the same name on both sides, so a new property on both
    // types is copied without further mapping here.
    mapperFactory.classMap(ParagraphWidgetEntityDefinition.class,ParagraphWidgetDtoDefinition.class)
                             .byDefault()
                             .register();
  }
}
