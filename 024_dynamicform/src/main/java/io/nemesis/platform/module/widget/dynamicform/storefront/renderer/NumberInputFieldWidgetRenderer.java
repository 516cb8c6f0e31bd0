/*
 * Renders a numeric input field inside the base input field renderer's wrapper markup, with min,
 * max and step attributes copied from the widget when set. Its value comes from the widget itself
 * or, failing that, from the submitted form values map in the page context keyed by widget code.
 * The value is HTML-escaped before being written.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.NumberInputFieldWidgetDtoDefinition;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;
import org.springframework.web.util.HtmlUtils;

/**
 * Renderer for rendering numerical inputfield widget.
 */
public class NumberInputFieldWidgetRenderer<T extends NumberInputFieldWidgetDtoDefinition>
		extends InputFieldWidgetRenderer<T>
{
	public static final String NAME = "number_inputfield_widgetRenderer";

	/**
	 * Subclasses change only the type attribute; the range renderer returns range and reuses every
	 * other attribute written here.
	 */
	protected String getInputType()
	{
		return "number";
	}

	@Override
	protected void renderInputField(final ViewRenderContext context, final T widget) throws IOException
	{
		Assert.notNull(widget, "Parameter widget cannot be null!");
		
		final Appendable appender = context.getAppender();
		appender.append("<input type=\"").append(getInputType()).append("\" id=\"").append(widget.getCode())
				.append("\" name=\"").append(widget.getAttributeName()).append("\"");
		
		final Map<String, String> nemesisDynamicFormWidgetValues= (Map<String, String>) context.getPageContextAttribute(
				"nemesisDynamicFormWidgetValues");

				String value=null;
		if(!StringUtils.isEmpty(widget.getValue())) {
			value=widget.getValue();
		}else if(nemesisDynamicFormWidgetValues!=null){
			value=StringUtils.defaultString(nemesisDynamicFormWidgetValues.get(widget.getCode()), "");
		}
		
		// The value attribute is left out only when the widget has no value and the page has no
		// values map; with a map but no entry for this code, value="" is written.
		if(value!=null) {
			appender.append(" value=\"").append(HtmlUtils.htmlEscape(value)).append("\"");			
		}
			
		if (widget.isMandatory()) {
			appender.append(" required=\"required\"");
		}
		
		// Min, max and step are passed through as strings, with no numeric check.
		if (StringUtils.isNotEmpty(widget.getMin())) {
			appender.append(" min=\"").append(widget.getMin()).append("\"");
		}
		
		if (StringUtils.isNotEmpty(widget.getMax())) {
			appender.append(" max=\"").append(widget.getMax()).append("\"");			
		}
		
		if (StringUtils.isNotEmpty(widget.getStep())) {
			appender.append(" step=\"").append(widget.getStep()).append("\"");			
		}

		if (StringUtils.isNotEmpty(widget.getCssClasses()))
		{
			appender.append(" class=\"").append(widget.getCssClasses()).append("\"");
		}
			
		if (!StringUtils.isEmpty(widget.getStyle()))
		{
			appender.append(" style=\"").append(widget.getStyle()).append("\"");
		}
		appender.append("/>");
	}
}
