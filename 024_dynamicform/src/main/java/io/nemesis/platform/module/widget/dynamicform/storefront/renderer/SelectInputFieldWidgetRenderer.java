/*
 * Renders a dynamic form select widget as an HTML select element, written straight to the
 * context's appender. It first picks the preselected value: the widget's current value, then its
 * configured value, then the submitted value stored under the widget code in the page context. It
 * then writes the attributes, an optional empty option with a localized label, and one option per
 * map entry sorted by label. The injected message source and locale service are used only for that
 * empty option label.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.SelectInputFieldWidgetDtoDefinition;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.util.Assert;

public class SelectInputFieldWidgetRenderer extends InputFieldWidgetRenderer<SelectInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "select_inputfield_widgetRenderer";


	@Autowired
	private MessageSource messageSource;

	@Resource(name = "i18NService")
	private I18NService i18NService;

	@Override
	protected void renderInputField(final ViewRenderContext context, final SelectInputFieldWidgetDtoDefinition widget)
			throws IOException
	{
		Assert.notNull(widget, "Parameter widget cannot be null!");

		// The cast is unchecked. When the page attribute is absent the map is null and that source
		// of the value is skipped.
		final Map<String, String> nemesisDynamicFormWidgetValues = (Map<String, String>) context
				.getPageContextAttribute("nemesisDynamicFormWidgetValues");

		// Example: current value "b" and configured value "a" selects "b"; if both are empty, the
		// map entry for the widget code is used, or "" when it is missing; with no map the value
		// stays null.
		String value = null;
		if (!StringUtils.isEmpty(widget.getCurrentValue()))
		{
			value = widget.getCurrentValue();
		}
		else if (!StringUtils.isEmpty(widget.getValue()))
		{
			value = widget.getValue();
		}
		else if (nemesisDynamicFormWidgetValues != null)
		{
			value = StringUtils.defaultString(nemesisDynamicFormWidgetValues.get(widget.getCode()), ""); //$NON-NLS-1$;
		}


		Appendable appender = context.getAppender();
		appender.append("<select id=\"").append(widget.getCode()).append("\"");                 //$NON-NLS-1$ //$NON-NLS-2$

		if (!StringUtils.isEmpty(widget.getCssClasses()))
		{
			appender.append(" class=\"").append(widget.getCssClasses()).append("\"");           //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!StringUtils.isEmpty(widget.getStyle()))
		{
			appender.append(" style=\"").append(widget.getStyle()).append("\"");               //$NON-NLS-1$ //$NON-NLS-2$
		}

		appender.append(" name=\"").append(widget.getAttributeName()).append("\"");            //$NON-NLS-1$ //$NON-NLS-2$

		if (widget.isMandatory())
		{
			appender.append(" required=\"required\"");                                         //$NON-NLS-1$
		}

		// Base class metadata attributes follow the name and required attributes, just before the
		// tag closes.
		appender.append(getMetaDataValues(widget));

		appender.append(">");

		// The empty option carries value "", so a required select does not accept it; its label is
		// a message key resolved in the current locale.
		if (!StringUtils.isEmpty(widget.getEmptyOptionLabel()))
		{
			appender.append("<option value=\"\">").append(//$NON-NLS-1$
					messageSource.getMessage(widget.getEmptyOptionLabel(), null, i18NService.getCurrentLocale()))
					.append("</option>");
		}

		// Options are sorted by label in natural order. For example, {"x":"Zeta","y":"Alpha"}
		// renders y before x.
		if (widget.getOptions() != null)
		{
			// options are listed ordered by their labels
			List<Map.Entry<String, String>> entries = widget.getOptions().entrySet().stream()
					.sorted(Map.Entry.comparingByValue()).collect(Collectors.toList());
			for (Map.Entry<String, String> entry : entries)
			{
				appender.append("<option value=\"").append(entry.getKey()).append("\"");        //$NON-NLS-1$ //$NON-NLS-2$

				// Map keys are unique, so at most one option is marked selected. A null value
				// matches nothing.
				if (entry.getKey().equals(value))
				{
					appender.append(" selected");
				}

				appender.append(">").append(//$NON-NLS-1$
						entry.getValue()).append("</option>");
			}
		}

		appender.append("</select>");
	}

	/**
	 * Accessors for the injected collaborators used in building the empty option label.
	 */
	public MessageSource getMessageSource()
	{
		return messageSource;
	}

	public I18NService getI18NService()
	{
		return i18NService;
	}
}
