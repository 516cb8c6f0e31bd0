/*
 * Renders a password field through the text input field rendering, changing only the input type to
 * password.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.widget.dynamicform.facade.dto.PasswordInputFieldWidgetDtoDefinition;

/**
 * Renderer for rendering password inputfield widget.
 */
public class PasswordInputFieldWidgetRenderer
		extends TextInputFieldWidgetRenderer<PasswordInputFieldWidgetDtoDefinition>
{
	public static final String NAME = "password_inputfield_widgetRenderer";

	@Override
	protected String getInputType()
	{
		return "password";
	}
}
