/*
 * Renders a radio button group inside the base input field renderer's wrapper markup, with one
 * label and one radio input per configured button. All the inputs share the widget's attribute
 * name, so the browser submits a single value. The selected value comes from the widget's own
 * value or, if that is empty, from the submitted form values map in the page context keyed by
 * widget code.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.RadioButtonDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.RadioGroupInputFieldWidgetDtoDefinition;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

/**
 * Simple renderer for rendering a radio button group field.
 */
public class RadioGroupInputFieldWidgetRenderer
		extends InputFieldWidgetRenderer<RadioGroupInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "radio_inputfield_widgetRenderer";

	@Override
	protected void renderInputField(final ViewRenderContext context, final RadioGroupInputFieldWidgetDtoDefinition widget)
			throws IOException
	{
		Assert.notNull(widget, "Parameter widget cannot be null!");		
		
		final Map<String, String> nemesisDynamicFormWidgetValues= (Map<String, String>) context.getPageContextAttribute(
				"nemesisDynamicFormWidgetValues");

				String value=null;
		if(!StringUtils.isEmpty(widget.getValue())) {
			value=widget.getValue();
		}else if(nemesisDynamicFormWidgetValues!=null){
			value=StringUtils.defaultString(nemesisDynamicFormWidgetValues.get(widget.getCode()), "");
		}
		
		final Appendable appender = context.getAppender();
		
		// Each button's code becomes its input id and the label's for target, and the label is
		// written before its input.
		for (final RadioButtonDtoDefinition rd : widget.getRadioButtons()) {
			final String inputId = rd.getCode(); 
			appender.append("<label for=\"").append(inputId).append("\">");
			appender.append(rd.getName());
			appender.append("</label>");
			
			appender.append("<input id=\"").append(inputId).append("\"");
			if (!StringUtils.isEmpty(widget.getCssClasses()))
			{
				appender.append(" class=\"").append(widget.getCssClasses()).append("\"");
			}
			if (!StringUtils.isEmpty(widget.getStyle()))
			{
				appender.append(" style=\"").append(widget.getStyle()).append("\"");
			}
			appender.append(" name=\"").append(widget.getAttributeName()).append("\"");
			
			// A button is checked when its value equals the selected value exactly, case included;
			// a null button value is never checked.
			if (rd.getValue() != null && rd.getValue().equals(value)) {
				appender.append(" checked=\"checked\"");
			}
			
			// When the widget is mandatory, every radio in the group carries required.
			if (widget.isMandatory()) {
				appender.append(" required=\"required\"");
			}
			
			appender.append(" type=\"radio\"");
			appender.append(" value=\"").append(rd.getValue()).append("\"/>");			
		}				
	}
}
