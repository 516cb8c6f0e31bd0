/*
 * Default controller for the plain widget type. It is mapped at /view/ plus its bean name and
 * keeps the base class's empty model filling and "widgets/<entity name>" view.
 */
package io.nemesis.platform.module.cms.storefront.controller;

import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The plain widget: its content in the view {@code widgets/widget}.
 */
@RequestMapping("/view/" + WidgetController.NAME)
public class WidgetController extends AbstractWidgetController<WidgetDtoDefinition> {

    /**
     * Entity name plus "Controller". CmsWidgetRenderer falls back to this bean name when a widget
     * type has no controller bean of its own.
     */
    public static final String NAME = WidgetEntityDefinition.NAME + "Controller";
}
