/*
 * Base of widget renderer beans. CmsWidgetRenderer calls render, which delegates to the subclass's
 * doRender to write the widget's HTML into the context.
 */
package io.nemesis.platform.module.cms.storefront.renderer.impl;

import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;
import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderIncludeException;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes a widget's HTML itself; registered as the bean {@code <widget entity name>Renderer}.
 */
public abstract class AbstractWidgetRenderer<T extends WidgetDtoDefinition> {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    public void render(ViewRenderContext context, T widget) throws IOException, ViewRenderIncludeException {
        doRender(context, widget);
    }

    /**
     * Implementations append HTML to context.getAppender() and read page variables through
     * getPageContextAttribute. Whatever they append becomes the string CmsWidgetRenderer returns.
     */
    protected abstract void doRender(ViewRenderContext context, T widget) throws IOException, ViewRenderIncludeException;
}
