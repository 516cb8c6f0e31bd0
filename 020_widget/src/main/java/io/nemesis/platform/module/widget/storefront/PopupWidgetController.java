/*
 * Serves popup widget content under /view/popup_widgetController. A request to /{widgetId} loads
 * the widget through the widget facade and writes its content string straight into the response
 * body, with no view involved.
 */
package io.nemesis.platform.module.widget.storefront;

import io.nemesis.platform.module.cms.facade.WidgetFacade;
import io.nemesis.platform.module.cms.storefront.controller.AbstractWidgetController;
import io.nemesis.platform.module.widget.facade.dto.PopupWidgetDtoDefinition;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Controller serving the content of popup widgets.
 */
@Controller(PopupWidgetController.NAME)
@RequestMapping(value = "/view/popup_widgetController")
public class PopupWidgetController extends AbstractWidgetController<PopupWidgetDtoDefinition> {
	
	public static final String NAME = "popup_widgetController";

	@Resource(name = "widgetFacade")
	private WidgetFacade widgetFacade;

	/**
	 * Adds nothing to the model, so this class gives the popup view no extra attributes.
	 */
	@Override
	protected void fillModel(HttpServletRequest request, Model model, PopupWidgetDtoDefinition widget) {
		//do anything needed in here for the popup.
	}
	
	@ResponseBody
	@RequestMapping(value = { "/{widgetId}" })
	public String addProductToCompare(@PathVariable("widgetId")final Long widgetId){

		// The loaded widget is cast to the popup DTO, so widgetId must identify a popup widget or
		// the cast throws ClassCastException.
		return ((PopupWidgetDtoDefinition) widgetFacade.loadWidget(widgetId)).getContent();
	}
	
	
}
