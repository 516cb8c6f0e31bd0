/*
 * Renders a hidden form field through the text input field rendering, changing only the input type
 * to hidden.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.widget.dynamicform.facade.dto.HiddenInputFieldWidgetDtoDefinition;

/**
 * Renderer for rendering hidden inputfield widget.
 */
public class HiddenInputFieldWidgetRenderer
		extends TextInputFieldWidgetRenderer<HiddenInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "hidden_inputfield_widgetRenderer";

	@Override
	protected String getInputType()
	{
		return "hidden";
	}
}
