package io.nemesis.platform.module.cms.storefront.controller;

import io.nemesis.platform.module.cms.facade.WidgetFacade;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Shows a widget through a view; registered as the bean {@code <widget entity name>Controller} and
 * mapped at {@code /view/<widget entity name>Controller}, where {@code ?widgetId=} shows one widget
 * alone. A CMS page shows its widgets through {@link #render}.
 */
public abstract class AbstractWidgetController<T extends WidgetDtoDefinition> {

    public static final String WIDGET_MODEL_ATTRIBUTE = "widget";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = WidgetFacade.NAME)
    private WidgetFacade widgetFacade;

    @GetMapping
    @SuppressWarnings("unchecked")
    public String view(@RequestParam("widgetId") Long widgetId, HttpServletRequest request, Model model) {
        return render(request, model, (T) widgetFacade.loadWidget(widgetId));
    }

    /**
     * Fills the model for the widget.
     *
     * @return the name of the widget's view, relative to the templates' folder
     */
    public String render(HttpServletRequest request, Model model, T widget) {
        fillModel(request, model, widget);
        model.addAttribute(WIDGET_MODEL_ATTRIBUTE, widget);
        // views are found under the templates' folder, also when named from the root ("/widgets/x")
        return StringUtils.removeStart(getView(widget), "/");
    }

    protected void fillModel(HttpServletRequest request, Model model, T widget) {
    }

    protected String getView(T widget) {
        return "widgets/" + widget.getEntityName();
    }
}
