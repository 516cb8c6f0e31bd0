/*
 * Renders Thymeleaf templates with a map of variables. parseContent treats the string as the
 * template itself, while parseTemplate resolves a template name through the engine the application
 * provides for its views.
 */
package io.nemesis.platform.core.service.email.impl;

import io.nemesis.platform.core.service.email.ContentProvider;

import java.util.Map;

import org.springframework.beans.factory.ObjectProvider;
import org.thymeleaf.ITemplateEngine;
import org.thymeleaf.context.Context;
import org.thymeleaf.spring5.SpringTemplateEngine;
import org.thymeleaf.templatemode.TemplateMode;
import org.thymeleaf.templateresolver.StringTemplateResolver;

/**
 * Thymeleaf content provider: string content through its own string template engine, named
 * templates through the application's view template engine.
 */
public class ContentProviderImpl implements ContentProvider {

    /**
     * Built here with a StringTemplateResolver in HTML mode, so the text passed to process is the
     * template rather than its name.
     */
    private final SpringTemplateEngine contentEngine = new SpringTemplateEngine();

    /**
     * Looked up at each parseTemplate call; getObject throws when the context holds no such
     * engine.
     */
    private final ObjectProvider<ITemplateEngine> viewTemplateEngine;

    public ContentProviderImpl(ObjectProvider<ITemplateEngine> viewTemplateEngine) {
        this.viewTemplateEngine = viewTemplateEngine;
        StringTemplateResolver resolver = new StringTemplateResolver();
        resolver.setTemplateMode(TemplateMode.HTML);
        contentEngine.setTemplateResolver(resolver);
    }

    @Override
    public String parseContent(String content, Map<String, Object> context) {
        // Null content gives null without rendering.
        return content == null ? null : contentEngine.process(content, new Context(null, context));
    }

    @Override
    public String parseTemplate(String templateName, Map<String, Object> context) {
        return viewTemplateEngine.getObject().process(templateName, new Context(null, context));
    }
}
