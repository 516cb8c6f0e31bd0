/*
 * Renders single-line input widgets as a self-closing input element. Subclasses change only the
 * getInputType and getValidationPattern hooks. For the value attribute, a configured widget value
 * is resolved as a SpEL expression, with the widget bound under the name "widget". Failing that,
 * the submitted value for the widget code is taken from the page context map and HTML escaped. The
 * remaining attributes follow in a fixed order, and the base class metadata comes last.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.core.service.spel.SpelService;
import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.TextInputFieldWidgetDtoDefinition;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

/**
 * The type parameter lets subclasses bind narrower widget DTOs while reusing this rendering.
 */
public class TextInputFieldWidgetRenderer<T extends TextInputFieldWidgetDtoDefinition>
		extends InputFieldWidgetRenderer<T>
{
	public static final String NAME = "text_inputfield_widgetRenderer";

	@Resource(name = "spelService")
	private SpelService spelService;

	@Override
	protected void renderInputField(final ViewRenderContext context, final T widget) throws IOException
	{

		Assert.notNull(widget, "Parameter widget cannot be null!");

		final Map<String, String> nemesisDynamicFormWidgetValues = (Map<String, String>) context
				.getPageContextAttribute("nemesisDynamicFormWidgetValues");
		
		final Appendable appender = context.getAppender();
		appender.append("<input type=\"").append(getInputType()).append("\" id=\"")                  //$NON-NLS-1$ //$NON-NLS-2$
				.append(widget.getCode()).append("\"");               //$NON-NLS-1$

		appender.append(" name=\"").append(widget.getAttributeName()).append("\"");            //$NON-NLS-1$ //$NON-NLS-2$

		if (!StringUtils.isEmpty(widget.getValue()))
		{
			// The expression result is cast to CharSequence, so an expression that yields any
			// other type fails here with a ClassCastException.
			appender.append(" value=\"").append((CharSequence) spelService.resolveExpression(widget.getValue(), context, Collections.singletonMap("widget", widget))).append("\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		else
		{
			// With no configured value and no map, no value attribute is written at all; with a
			// map lacking the code, value="" is written.
			if (nemesisDynamicFormWidgetValues != null)
			{
				appender.append(" value=\"").append(StringEscapeUtils.escapeHtml4(StringUtils.defaultString(nemesisDynamicFormWidgetValues.get(widget.getCode()), ""))).append("\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}

		if (!StringUtils.isEmpty(widget.getPlaceholder()))
		{
			appender.append(" placeholder=\"").append(widget.getPlaceholder()) //$NON-NLS-1$
					.append("\""); //$NON-NLS-1$
		}

		if (widget.isMandatory())
		{
			appender.append(" required=\"required\"");                                         //$NON-NLS-1$
		}

		// autocomplete="off" is written only when the widget disables autocomplete; otherwise the
		// browser default applies.
		if (!widget.isAutocomplete())
		{
			appender.append(" autocomplete=\"off\"");
		}

		if (widget.isDisabled())
		{
			appender.append(" disabled");                                                       //$NON-NLS-1$
		}

		if (widget.isReadonly())
		{
			appender.append(" readonly");                                                       //$NON-NLS-1$
		}

		if (widget.getMaxLength() != null)
		{
			appender.append(" maxlength=\"").append(String.valueOf(widget.getMaxLength()))       //$NON-NLS-1$
					.append("\"");                                                                //$NON-NLS-1$
		}

		// The emptiness check reads the widget's raw pattern, so an overriding
		// getValidationPattern is consulted only when that raw pattern is non-empty.
		if (!StringUtils.isEmpty(widget.getValidationPattern()))
		{
			appender.append(" pattern=\"").append(getValidationPattern(widget)).append("\"");   //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!StringUtils.isEmpty(widget.getCssClasses()))
		{
			appender.append(" class=\"").append(widget.getCssClasses()).append("\"");           //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!StringUtils.isEmpty(widget.getStyle()))
		{
			appender.append(" style=\"").append(widget.getStyle()).append("\"");               //$NON-NLS-1$ //$NON-NLS-2$
		}

		appender.append(getMetaDataValues(widget));

		appender.append("/>");                                                                 //$NON-NLS-1$
	}

	/**
	 * Hook for subclasses; the value becomes the input's type attribute.
	 */
	protected String getInputType()
	{
		return "text";
	}

	/**
	 * Hook for subclasses to transform the pattern before it is written; here it is returned
	 * unchanged.
	 */
	protected String getValidationPattern(final T widget)
	{
		return widget.getValidationPattern();
	}
}
