/*
 * Places a widget's stored HTML content into a form, inside the wrapper markup that the base input
 * field renderer builds around each field.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.HtmlSnippetInputFieldWidgetDtoDefinition;

import java.io.IOException;

import org.springframework.util.Assert;

/**
 * Renderer for rendering HTML snippet inside a form.
 */
public class HtmlSnippetInputFieldWidgetRenderer extends
		InputFieldWidgetRenderer<HtmlSnippetInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "htmlsnippet_inputfield_widgetRenderer";

	@Override
	protected void renderInputField(final ViewRenderContext context, final HtmlSnippetInputFieldWidgetDtoDefinition widget)
			throws IOException
	{
		Assert.notNull(widget, "Parameter widget cannot be null!");

		final Appendable appender = context.getAppender();
		// The content is written unchanged, so it is rendered as HTML markup rather than shown as
		// text.
		appender.append(widget.getContent());
	}
}
