/*
 * Declares a carousel widget DTO that holds a list of nested widget DTOs, each typed as the
 * general widget shape.
 */
package io.nemesis.platform.module.widget.carousel.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

import java.util.List;

@MixIn
public interface SimpleCarouselWidgetDtoDefinition extends WidgetDtoDefinition {

    List<WidgetDtoDefinition> getWidgets();

    void setWidgets(List<WidgetDtoDefinition> widgets);
}
