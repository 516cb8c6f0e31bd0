/*
 * Reuses the text input rendering unchanged except that the input type is "time", so time widgets
 * render as input type="time".
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.widget.dynamicform.facade.dto.TimeInputFieldWidgetDtoDefinition;

public class TimeInputFieldWidgetRenderer extends TextInputFieldWidgetRenderer<TimeInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "time_inputfield_widgetRenderer";

	@Override
	protected String getInputType()
	{
		return "time";
	}
}
