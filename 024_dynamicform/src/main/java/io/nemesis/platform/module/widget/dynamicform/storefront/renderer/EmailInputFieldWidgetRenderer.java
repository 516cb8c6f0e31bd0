/*
 * Reuses the text-input widget renderer for email fields, overriding only the input type it
 * reports.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.widget.dynamicform.facade.dto.EmailInputFieldWidgetDtoDefinition;

/**
 * Renderer for rendering email inputfield widget.
 */
public class EmailInputFieldWidgetRenderer
		extends TextInputFieldWidgetRenderer<EmailInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "email_inputfield_widgetRenderer";

	@Override
	protected String getInputType()
	{
		return "email";
	}
}
