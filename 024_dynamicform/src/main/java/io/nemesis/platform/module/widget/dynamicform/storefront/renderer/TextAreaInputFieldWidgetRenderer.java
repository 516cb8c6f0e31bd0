/*
 * Renders a dynamic form textarea. It writes the opening tag with id, name, the optional required,
 * maxlength, pattern, class and style attributes, and the base class metadata. It then writes the
 * escaped previously submitted text as the body and closes the tag. The body comes only from the
 * page context's submitted values map under the widget code; no configured default value is read.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.TextAreaInputFieldWidgetDtoDefinition;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

public class TextAreaInputFieldWidgetRenderer extends InputFieldWidgetRenderer<TextAreaInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "textarea_inputfield_widgetRenderer";

	@Override
	protected void renderInputField(final ViewRenderContext context, final TextAreaInputFieldWidgetDtoDefinition widget)
			throws IOException
	{

		Assert.notNull(widget, "Parameter widget cannot be null!");

		// The map is null when the page attribute is absent, and then the textarea body stays
		// empty.
		final Map<String, String> nemesisDynamicFormWidgetValues = (Map<String, String>) context
				.getPageContextAttribute("nemesisDynamicFormWidgetValues");

		final Appendable appender = context.getAppender();
		appender.append("<textarea id=\"").append(widget.getCode()).append("\"");               //$NON-NLS-1$ //$NON-NLS-2$

		appender.append(" name=\"").append(widget.getAttributeName()).append("\"");            //$NON-NLS-1$ //$NON-NLS-2$

		if (widget.isMandatory())
		{
			appender.append(" required=\"required\"");                                         //$NON-NLS-1$
		}

		// maxLength is optional; a value of 200 renders maxlength="200".
		if (widget.getMaxLength() != null)
		{
			appender.append(" maxlength=\"").append(String.valueOf(widget.getMaxLength()))       //$NON-NLS-1$
					.append("\"");                                                                //$NON-NLS-1$
		}

		if (StringUtils.isNotEmpty(widget.getValidationPattern()))
		{
			appender.append(" pattern=\"").append(widget.getValidationPattern()).append("\"");   //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (StringUtils.isNotEmpty(widget.getCssClasses()))
		{
			appender.append(" class=\"").append(widget.getCssClasses()).append("\"");           //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!StringUtils.isEmpty(widget.getStyle()))
		{
			appender.append(" style=\"").append(widget.getStyle()).append("\"");               //$NON-NLS-1$ //$NON-NLS-2$
		}

		appender.append(getMetaDataValues(widget));

		appender.append(">");

		// The submitted text becomes element content, so it is HTML escaped; for example "a<b" is
		// written as "a&lt;b".
		if (nemesisDynamicFormWidgetValues != null)
		{
			// A missing entry for the widget code becomes an empty body instead of the text
			// "null".
			appender.append(StringEscapeUtils.escapeHtml4(
					StringUtils.defaultString(nemesisDynamicFormWidgetValues.get(widget.getCode()), ""))); //$NON-NLS-1$;
		}

		appender.append("</textarea>");
	}
}
