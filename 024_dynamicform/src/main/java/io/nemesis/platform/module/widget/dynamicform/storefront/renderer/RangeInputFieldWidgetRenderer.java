/*
 * Renders a range input through the numeric field rendering, changing only the type attribute to
 * range while min, max, step and value handling stay the same.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.widget.dynamicform.facade.dto.RangeInputFieldWidgetDtoDefinition;

/**
 * Renderer for rendering a range inputfield.
 */
public class RangeInputFieldWidgetRenderer
		extends NumberInputFieldWidgetRenderer<RangeInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "range_inputfield_widgetRenderer";

	@Override
	protected String getInputType()
	{
		return "range";
	}
}
