/*
 * Renders a checkbox input for a form widget inside the wrapper markup built by the base input
 * field renderer. The checked state comes from the widget's own value or, failing that, from the
 * submitted form values map in the page context, keyed by widget code.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.CheckboxInputFieldWidgetDtoDefinition;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

/**
 * Renderer for rendering checkbox inputfield widget.
 */
public class CheckboxInputFieldWidgetRenderer
		extends InputFieldWidgetRenderer<CheckboxInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "checkbox_inputfield_widgetRenderer";

	@Override
	protected void renderInputField(final ViewRenderContext context, final CheckboxInputFieldWidgetDtoDefinition widget)
			throws IOException
	{
		Assert.notNull(widget, "Parameter widget cannot be null!");
		
		final Map<String, String> nemesisDynamicFormWidgetValues= (Map<String, String>) context.getPageContextAttribute(
				"nemesisDynamicFormWidgetValues");

				// Value stays null when the widget has no value and no values map exists; a map
				// without an entry for this code yields an empty string instead.
				String value=null;
		if(!StringUtils.isEmpty(widget.getValue())) {
			value=widget.getValue();
		}else if(nemesisDynamicFormWidgetValues!=null){
			value=StringUtils.defaultString(nemesisDynamicFormWidgetValues.get(widget.getCode()), "");
		}
		
		final Appendable appender = context.getAppender();
		appender.append("<input id=\"").append(widget.getCode()).append("\"");
		if (!StringUtils.isEmpty(widget.getCssClasses()))
		{
			appender.append(" class=\"").append(widget.getCssClasses()).append("\"");
		}
		if (!StringUtils.isEmpty(widget.getStyle()))
		{
			appender.append(" style=\"").append(widget.getStyle()).append("\"");
		}
		appender.append(" name=\"").append(widget.getAttributeName()).append("\"");
		
		if (widget.isMandatory()) {
			appender.append(" required=\"required\"");
		}
		
		// BooleanUtils.toBoolean accepts words such as true, yes or on in any case, so a stored
		// "on" checks the box while "false" or "" leaves it unchecked.
		if (value != null && BooleanUtils.toBoolean(value)) {
			appender.append(" checked=\"checked\"");
		}			

		appender.append(" type=\"checkbox\"/>");
	}
}
