/*
 * Writes the HTML for a button widget into the render context's appender. An optional initialize
 * script comes first, then a button element whose id is the widget code. The button carries a
 * type, optional class and style attributes and an optional icon, and the widget name is its text.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderIncludeException;
import io.nemesis.platform.module.cms.storefront.renderer.impl.AbstractWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.ButtonWidgetDtoDefinition;

import java.io.IOException;

import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * Simple renderer for rendering button widget.
 */
public class ButtonWidgetRenderer<T extends ButtonWidgetDtoDefinition> extends AbstractWidgetRenderer<T>
{
	public static final String NAME = "buttonRenderer";
	@Override
	protected void doRender(final ViewRenderContext context, final T widget) throws IOException, ViewRenderIncludeException
	{
		Assert.notNull(widget, "Parameter widget cannot be null!");
		final Appendable appender = context.getAppender();			
		
		if (!StringUtils.isEmpty(widget.getInitializeScript())) {
			appender.append(widget.getInitializeScript());
		}

		appender.append("<button id=\"").append(widget.getCode()).append("\" type=\"");
		// A configured type is lower-cased, so RESET becomes type="reset"; with no type set the
		// button defaults to submit.
		if (!StringUtils.isEmpty(widget.getType())) {
			appender.append(widget.getType().toLowerCase());
		} else {
			appender.append("submit");
		}
		
		appender.append("\"");		
		if (!StringUtils.isEmpty(widget.getCssClasses())) {
			appender.append(" class=\"").append(widget.getCssClasses()).append("\"");
		}
		if (!StringUtils.isEmpty(widget.getStyle())) {
			appender.append(" style=\"").append(widget.getStyle()).append("\" ");
		}
		appender.append(">");
		
		// The icon element goes inside the button, before the name text, so it shows to the left
		// of the label.
		if (!StringUtils.isEmpty(widget.getPrependIcon())) {
			appender.append("<i class=\"").append(widget.getPrependIcon()).append("\">").append("</i>");
		}

		appender.append(widget.getName()).append("</button>");					
	}
}
