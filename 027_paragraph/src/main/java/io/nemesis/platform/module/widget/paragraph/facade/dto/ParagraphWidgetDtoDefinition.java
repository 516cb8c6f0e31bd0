/*
 * Transport-side paragraph widget, marked as a mix-in and cached in the widget cache, with nothing
 * beyond the generic widget DTO.
 */
package io.nemesis.platform.module.widget.paragraph.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

import org.springframework.cache.annotation.Cacheable;

@MixIn
@Cacheable(value = "widget", keyGenerator = "cmsCacheKeyGenerator")
public interface ParagraphWidgetDtoDefinition extends WidgetDtoDefinition {
}
