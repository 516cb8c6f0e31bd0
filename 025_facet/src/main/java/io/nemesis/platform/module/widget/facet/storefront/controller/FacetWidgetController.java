/*
 * Renders a facet widget on the storefront. fillModel asks the search facade for the configuration
 * of the widget's facet, scoped to any category code in the model, and stores it on the widget
 * DTO. getView then uses that configuration's facet profile type to pick a type-specific template
 * and otherwise falls back to the parent's view.
 */
package io.nemesis.platform.module.widget.facet.storefront.controller;

import io.nemesis.platform.module.cms.storefront.controller.AbstractWidgetController;
import io.nemesis.platform.module.search.facade.FacetSearchFacade;
import io.nemesis.platform.module.search.facade.dto.SearchFacetPageRequest;
import io.nemesis.platform.module.widget.facet.facade.dto.FacetWidgetDtoDefinition;

import java.util.Collections;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller(FacetWidgetController.NAME)
@RequestMapping("/view/" + FacetWidgetController.NAME)
public class FacetWidgetController extends AbstractWidgetController<FacetWidgetDtoDefinition> {
    public static final String NAME = "facet_widgetController";

    @Resource(name = "facetSearchFacade")
    private FacetSearchFacade facetSearchFacade;

    @Override
    protected void fillModel(HttpServletRequest request, Model model, FacetWidgetDtoDefinition widget) {
        // Stays null when the model has no categoryCode attribute; when the attribute is present,
        // its value must be a String.
        String categoryCode = null;

        if (model.containsAttribute("categoryCode")) {
            categoryCode = (String) model.asMap().get("categoryCode");
        }

        // The request asks for page 0 of size 10, unsorted, with an empty set, narrowed only by
        // the category code.
        widget.setFacetConfiguration(facetSearchFacade.getFacetConfiguration(
                new SearchFacetPageRequest(null,
                        null,
                        Collections.emptySet(),
                        null, 0, 10, Sort.unsorted(), null, categoryCode),
                widget.getFacetCode()));
    }

    @Override
    protected String getView(FacetWidgetDtoDefinition widget) {
        if (widget.getFacetConfiguration() != null && widget.getFacetConfiguration().getFacetProfile().getType() != null) {

            // For example, a profile type of grid yields the view /widgets/grid.
            return "/widgets/" + widget.getFacetConfiguration().getFacetProfile().getType();
        }

        return super.getView(widget);
    }
}
