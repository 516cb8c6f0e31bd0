/*
 * Writes a paragraph widget's content straight to the render context's appender. When the widget
 * has CSS classes or an inline style, the content is wrapped in a div that carries them.
 */
package io.nemesis.platform.module.widget.paragraph.storefront.renderer;

import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.cms.storefront.renderer.impl.AbstractWidgetRenderer;
import io.nemesis.platform.module.widget.paragraph.facade.dto.ParagraphWidgetDtoDefinition;

import java.io.IOException;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.lang.NonNull;

/**
 * <p>
 * Renders the paragraph widget, using its content directly.
 * </p>
 * 
 */
public class ParagraphWidgetRenderer extends AbstractWidgetRenderer<ParagraphWidgetDtoDefinition>
{
  /**
   * Matches the bean name that the auto-configuration registers.
   */
  public final static String NAME = "paragraph_widgetRenderer";
  
  
  @Override
  public void doRender(final ViewRenderContext context, @NonNull ParagraphWidgetDtoDefinition widget) throws IOException
  {
    if (StringUtils.isNotEmpty(widget.getCssClasses()) || StringUtils.isNotEmpty(widget.getStyle()))
    {
      // With cssClasses "lead" and a null style, this writes <div class="lead" style="">, because
      // Objects.toString turns the null into an empty string.
      context.getAppender().append("<div class=\"").append(Objects.toString(widget.getCssClasses(), "")).append("\" style=\"").append(Objects.toString(widget.getStyle(), "")).append("\">");
    }
    context.getAppender().append(widget.getContent());
    // This repeats the opening test, so the closing tag is written exactly when the opening div
    // was written.
    if (StringUtils.isNotEmpty(widget.getCssClasses()) || StringUtils.isNotEmpty(widget.getStyle()))
    {
      context.getAppender().append("</div>");
    }
  }
}
