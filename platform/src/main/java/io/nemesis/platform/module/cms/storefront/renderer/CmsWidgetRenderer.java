/*
 * Renders one widget to an HTML string from inside a Thymeleaf page. It copies the page context's
 * variables into a map, then looks first for a renderer bean named after the widget's entity name,
 * and otherwise for that type's controller or the plain WidgetController. A renderer appends to
 * the buffer directly. A controller fills a fresh model and returns a view name, which the
 * template engine processes with a new context built from that model.
 */
package io.nemesis.platform.module.cms.storefront.renderer;

import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;
import io.nemesis.platform.module.cms.storefront.controller.AbstractWidgetController;
import io.nemesis.platform.module.cms.storefront.controller.WidgetController;
import io.nemesis.platform.module.cms.storefront.renderer.impl.AbstractWidgetRenderer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.ui.ExtendedModelMap;
import org.thymeleaf.ITemplateEngine;
import org.thymeleaf.context.Context;
import org.thymeleaf.context.IContext;
import org.thymeleaf.context.IWebContext;
import org.thymeleaf.context.WebContext;
import org.thymeleaf.exceptions.TemplateProcessingException;

/**
 * Renders the widgets of a CMS page's slots, from the page's view (e.g.
 * {@code th:utext="${@cmsWidgetRenderer.render(widget, #ctx)}"}): a widget whose type has a
 * renderer bean {@code <entity name>Renderer} writes itself; one whose type has a controller bean
 * {@code <entity name>Controller}, else any other, is shown by the controller's view (the plain
 * widget controller's: {@code widgets/<entity name>}), with a model that starts from the page's
 * attributes.
 */
public class CmsWidgetRenderer {

    /**
     * Bean name by which page templates call this renderer.
     */
    public static final String NAME = "cmsWidgetRenderer";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource
    private ApplicationContext applicationContext;

    @Resource(name = "templateEngine")
    private ITemplateEngine templateEngine;

    /**
     * The page's variables are copied into a new map and then into a new model, so attributes that
     * a renderer or controller adds never reach the calling page's context.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String render(WidgetDtoDefinition widget, IContext page) throws IOException, ViewRenderIncludeException {
        Map<String, Object> attributes = new HashMap<>();
        page.getVariableNames().forEach(name -> attributes.put(name, page.getVariable(name)));
        StringBuilder html = new StringBuilder();
        String renderer = widget.getEntityName() + "Renderer";
        // For example, entity name "banner" with no bean "bannerController" falls back to
        // WidgetController.NAME. The renderer check below still runs first, so a "bannerRenderer"
        // bean would win.
        String controller = applicationContext.containsBean(widget.getEntityName() + "Controller") ? widget.getEntityName() + "Controller"
                : WidgetController.NAME;
        // If even the default controller bean is absent, control reaches the warning branch and
        // the method returns an empty string.
        if (applicationContext.containsBean(renderer)) {
            applicationContext.getBean(renderer, AbstractWidgetRenderer.class).render(new ViewRenderContext(html, attributes), widget);
        } else if (applicationContext.containsBean(controller)) {
            // Outside a web context the controller receives a null request, and the view is
            // processed with a plain Context carrying only the locale and the model.
            IWebContext web = page instanceof IWebContext ? (IWebContext) page : null;
            ExtendedModelMap model = new ExtendedModelMap();
            model.addAllAttributes(attributes);
            String view = applicationContext.getBean(controller, AbstractWidgetController.class)
                    .render(web == null ? null : web.getRequest(), model, widget);
            IContext context = web == null ? new Context(page.getLocale(), model)
                    : new WebContext(web.getRequest(), web.getResponse(), web.getServletContext(), page.getLocale(), model);
            try {
                html.append(templateEngine.process(view, context));
            } catch (TemplateProcessingException e) {
                // Only template processing failures are wrapped, with the view name and widget
                // code. Other exceptions pass through unchanged.
                throw new ViewRenderIncludeException("Cannot include the view " + view + " of widget " + widget.getCode(), e);
            }
        } else {
            LOG.warn("Widget {} of type {} has neither a renderer nor a controller", widget.getCode(), widget.getEntityName());
        }
        return html.toString();
    }
}
