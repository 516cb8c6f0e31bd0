/*
 * Renders a calendar widget through the text input field rendering, changing only the input type
 * to date so the element is emitted as an HTML date input.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.widget.dynamicform.facade.dto.CalendarInputFieldWidgetDtoDefinition;

/**
 * Renderer for rendering calendar inputfield widget.
 */
public class CalendarInputFieldWidgetRenderer
		extends TextInputFieldWidgetRenderer<CalendarInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "calendar_inputfield_widgetRenderer";

	@Override
	protected String getInputType()
	{
		return "date";
	}
}
