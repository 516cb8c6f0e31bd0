/*
 * Selector widget DTO: adds the current option's code, the option map and the link URL to the base
 * widget DTO.
 */
package io.nemesis.platform.module.widget.selector.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

import java.util.Map;

@MixIn
public interface SelectorWidgetDtoDefinition extends WidgetDtoDefinition {

  String getCurrentValue();

  void setCurrentValue(String currentValue);

  /**
   * Filled by the mapper with option codes as keys and display names as values.
   */
  Map<String, String> getOptions();

  void setOptions(Map<String, String> options);

  String getOptionsValue(String key);

  void setOptionsValue(String key, String value);

  String getUrlLink();

  void setUrlLink(String urlLink);
}
