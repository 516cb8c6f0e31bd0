package io.nemesis.platform.module.cms.storefront.renderer;

import java.util.Map;

/**
 * Where a widget renders to, and the attributes of the page it renders in.
 */
public class ViewRenderContext {

    private final Appendable appender;

    private final Map<String, Object> pageContextAttributes;

    public ViewRenderContext(Appendable appender, Map<String, Object> pageContextAttributes) {
        this.appender = appender;
        this.pageContextAttributes = pageContextAttributes;
    }

    public Appendable getAppender() {
        return appender;
    }

    public Object getPageContextAttribute(String name) {
        return pageContextAttributes.get(name);
    }
}
