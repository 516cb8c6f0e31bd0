/*
 * Handles requests under /view/googlemap_widgetController for the map widget. Its only addition to
 * the view model is the geocoder API key, exposed as googleApiKey; the widget argument is not read
 * here.
 */
package io.nemesis.platform.module.widget.googlemap.storefront.controller;

import io.nemesis.platform.config.properties.GeocoderProperties;
import io.nemesis.platform.module.cms.storefront.controller.AbstractWidgetController;
import io.nemesis.platform.module.widget.googlemap.facade.dto.GooglemapWidgetDtoDefinition;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller(GooglemapWidgetController.NAME)
@RequestMapping("/view/" + GooglemapWidgetController.NAME)
public class GooglemapWidgetController extends AbstractWidgetController<GooglemapWidgetDtoDefinition> {

	public static final String NAME = "googlemap_widgetController";

	@Resource
	private GeocoderProperties geocoderProperties;

	@Override
	protected void fillModel(HttpServletRequest request, Model model, GooglemapWidgetDtoDefinition widget) {
		model.addAttribute("googleApiKey", geocoderProperties.getApiKey());
	}
}
