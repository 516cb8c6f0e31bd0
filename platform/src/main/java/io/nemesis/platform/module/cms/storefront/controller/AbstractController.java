package io.nemesis.platform.module.cms.storefront.controller;

import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.cms.facade.CmsPageFacade;
import io.nemesis.platform.module.cms.facade.dto.CmsPageDtoDefinition;
import io.nemesis.platform.module.cms.facade.dto.CmsSlotDtoDefinition;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;
import io.nemesis.platform.util.resource.WidgetResourceBundles;

import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ui.Model;

/**
 * The base of the controllers of CMS pages: a page is shown by the view its master template names,
 * with the page in the model as {@value #CMS_PAGE_MODEL_ATTRIBUTE} and the scripts and style
 * sheets of its widgets as {@value #SCRIPTS_MODEL_ATTRIBUTE} and {@value #STYLES_MODEL_ATTRIBUTE}.
 */
public abstract class AbstractController {

    public static final String CMS_PAGE_MODEL_ATTRIBUTE = "cmsPage";
    public static final String SCRIPTS_MODEL_ATTRIBUTE = "cmsScripts";
    public static final String STYLES_MODEL_ATTRIBUTE = "cmsStyles";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = CmsPageFacade.NAME)
    private CmsPageFacade cmsPageFacade;

    @Resource(name = WidgetResourceBundles.NAME)
    private WidgetResourceBundles widgetResourceBundles;

    protected void storeCmsPageInModel(Model model, CmsPageDtoDefinition page) {
        model.addAttribute(CMS_PAGE_MODEL_ATTRIBUTE, page);
        Set<String> widgetTypes = page.getMasterTemplate() == null || page.getMasterTemplate().getSlots() == null ? Set.of()
                : page.getMasterTemplate().getSlots().stream().map(CmsSlotDtoDefinition::getWidgets)
                        .filter(widgets -> widgets != null).flatMap(widgets -> widgets.stream())
                        .map(WidgetDtoDefinition::getEntityName).collect(Collectors.toSet());
        model.addAttribute(SCRIPTS_MODEL_ATTRIBUTE, widgetResourceBundles.getScripts(widgetTypes));
        model.addAttribute(STYLES_MODEL_ATTRIBUTE, widgetResourceBundles.getStyles(widgetTypes));
    }

    /**
     * @return the view of the page in the model
     */
    protected String getViewForPage(Model model) {
        CmsPageDtoDefinition page = (CmsPageDtoDefinition) model.asMap().get(CMS_PAGE_MODEL_ATTRIBUTE);
        if (page == null || page.getMasterTemplate() == null) {
            throw new RequestedResourceNotFoundException("No CMS page with a master template to show");
        }
        return page.getMasterTemplate().getFrontendTemplateName();
    }

    public CmsPageFacade getCmsPageFacade() {
        return cmsPageFacade;
    }
}
