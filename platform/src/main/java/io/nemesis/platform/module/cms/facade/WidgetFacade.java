package io.nemesis.platform.module.cms.facade;

import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

/**
 * The widgets of the CMS.
 */
public interface WidgetFacade {

    String NAME = "widgetFacade";

    /**
     * @return the widget with the id, as the DTO of its type; not found if there is none
     */
    WidgetDtoDefinition loadWidget(Long id);
}
