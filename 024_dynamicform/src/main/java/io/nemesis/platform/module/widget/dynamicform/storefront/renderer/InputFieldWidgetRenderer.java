/*
 * Renders an input-field widget as HTML by wrapping markup written by a subclass in optional
 * container elements whose tag names and CSS classes are read from page context attributes.
 * doRender reads every attribute first and then writes, in order: the widget's initialize script,
 * an opening form-group tag, a label block when the widget has a name, an input-group and
 * prepend-icon block when a prepend icon is set, and the input wrapper. It then calls
 * renderInputField for the field itself and closes the open wrappers in reverse nesting order.
 * getMetaDataValues turns widget metadata into an attribute string that subclasses can place
 * inside their own tags.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.renderer;

import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;
import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderIncludeException;
import io.nemesis.platform.module.cms.storefront.renderer.impl.AbstractWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.InputFieldWidgetDtoDefinition;

import java.io.IOException;
import java.util.Map;

import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * Simple base renderer which renders the html for an input field.
 */
public abstract class InputFieldWidgetRenderer<T extends InputFieldWidgetDtoDefinition>
		extends AbstractWidgetRenderer<T>
{
	/**
	 * Each key names a page context attribute whose value is used as an HTML tag name; its paired
	 * _CLASS key holds the class attribute for that tag. A null attribute means the wrapper is
	 * skipped entirely.
	 */
	public static final String LABEL_CLASS_PAGE_CONTEXT_ATTRIBUTE = "labelClass";
	public static final String LABEL_ELEMENT_PAGE_CONTEXT_ATTRIBUTE = "labelElement";
	public static final String LABEL_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE = "labelElementClass";
	
	public static final String INPUT_ELEMENT_PAGE_CONTEXT_ATTRIBUTE = "inputElement";
	public static final String INPUT_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE = "inputElementClass";
	
	public static final String FORM_GROUP_ELEMENT_PAGE_CONTEXT_ATTRIBUTE = "formGroupElement";
	public static final String FORM_GROUP_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE = "formGroupElementClass";
	
	public static final String INPUT_GROUP_ELEMENT_PAGE_CONTEXT_ATTRIBUTE = "inputGroupElement";
	public static final String INPUT_GROUP_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE = "inputGroupElementClass";
	
	public static final String INPUT_GROUP_WRAPPER_ELEMENT_PAGE_CONTEXT_ATTRIBUTE = "inputGroupWrapperElement";
	public static final String INPUT_GROUP_WRAPPER_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE = "inputGroupWrapperElementClass";
	
	public static final String INPUT_GROUP_PREPEND_ELEMENT_PAGE_CONTEXT_ATTRIBUTE = "inputGroupPrependElement";
	public static final String INPUT_GROUP_PREPEND_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE = "inputGroupPrependElementClass";
	
	public static final String PREPEND_ICON_ELEMENT_PAGE_CONTEXT_ATTRIBUTE = "prependIconElement";
	public static final String PREPEND_ICON_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE = "prependIconElementClass";

	/**
	 * Implementations write the field markup to context's appender. It is called exactly once per
	 * doRender, inside the input wrapper and input group when those are open.
	 */
	protected abstract void renderInputField(ViewRenderContext context, T widget) throws IOException;

	@Override
	protected void doRender(final ViewRenderContext context, final T widget) throws IOException, ViewRenderIncludeException
	{
		// Only the widget is checked here; a null context would fail on the next line instead.
		Assert.notNull(widget, "Parameter widget cannot be null!");
		final Appendable appender = context.getAppender();
		
		//Labels
		final Object labelClass = context.getPageContextAttribute(LABEL_CLASS_PAGE_CONTEXT_ATTRIBUTE);
		final Object labelElement = context.getPageContextAttribute(LABEL_ELEMENT_PAGE_CONTEXT_ATTRIBUTE);
		final Object labelElementClass = context.getPageContextAttribute(LABEL_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE);
		
		//Inputs
		final Object inputElement = context.getPageContextAttribute(INPUT_ELEMENT_PAGE_CONTEXT_ATTRIBUTE);
		final Object inputElementClass = context.getPageContextAttribute(INPUT_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE);
		
		//Form Group
		final Object formGroupElement = context.getPageContextAttribute(FORM_GROUP_ELEMENT_PAGE_CONTEXT_ATTRIBUTE);
		final Object formGroupElementClass = context.getPageContextAttribute(FORM_GROUP_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE);
		
		//Input Group
		final Object inputGroupElement = context.getPageContextAttribute(INPUT_GROUP_ELEMENT_PAGE_CONTEXT_ATTRIBUTE);
		final Object inputGroupElementClass = context.getPageContextAttribute(INPUT_GROUP_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE);

		//Input Group Wrapper
		final Object inputGroupWrapperElement = context.getPageContextAttribute(INPUT_GROUP_WRAPPER_ELEMENT_PAGE_CONTEXT_ATTRIBUTE);
		final Object inputGroupWrapperElementClass = context.getPageContextAttribute(INPUT_GROUP_WRAPPER_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE);
		
		//Input Group Prepend
		final Object inputGroupPrependElement = context.getPageContextAttribute(INPUT_GROUP_PREPEND_ELEMENT_PAGE_CONTEXT_ATTRIBUTE);
		final Object inputGroupPrependElementClass = context.getPageContextAttribute(INPUT_GROUP_PREPEND_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE);
		
		//Icon Prepend
		final Object prependIconElement = context.getPageContextAttribute(PREPEND_ICON_ELEMENT_PAGE_CONTEXT_ATTRIBUTE);
		final Object prependIconElementClass = context.getPageContextAttribute(PREPEND_ICON_ELEMENT_CLASS_PAGE_CONTEXT_ATTRIBUTE);
		
		// The script is written before any wrapper tag, so it sits outside the form group rather
		// than inside it.
		if (!StringUtils.isEmpty(widget.getInitializeScript())) {
			appender.append(widget.getInitializeScript());
		}
		
		if (formGroupElement != null) {
			// The attribute's toString becomes the tag name as-is. For example, "div" with class
			// "form-group" gives <div class = "form-group">. Wrapper tags use spaces around '=',
			// while the label and input tags do not.
			appender.append("<").append(formGroupElement.toString());
			
			if (formGroupElementClass != null)
			{
				appender.append(" class = \"").append(formGroupElementClass.toString()).append("\"");
			}
			
			appender.append(">");
		}
		
		//Label starts here
		if (!StringUtils.isEmpty(widget.getName())) {
			
			// The optional label wrapper is opened and closed only inside this block, so a
			// nameless widget emits no label wrapper even when labelElement is set.
			if (labelElement != null) {
				appender.append("<").append(labelElement.toString());
				
				if (labelElementClass != null)
				{
					appender.append(" class = \"").append(labelElementClass.toString()).append("\"");
				}
				
				appender.append(">");
			}
			
			// The label's for attribute is the widget code, and its text is the widget name.
			appender.append("<label for=\"").append(widget.getCode()).append("\"");
			
			if (labelClass != null)
			{
				appender.append(" class=\"").append(labelClass.toString()).append("\"");
			}
			
			appender.append(">").append(widget.getName());
					
			// Mandatory widgets get an asterisk after the name, so "Email" renders as "Email*".
			if (widget.isMandatory() && !StringUtils.isEmpty(widget.getName())) {
				appender.append("*");
			}
						
			appender.append("</label>");
			
			if (labelElement != null) {
				appender.append("</").append(labelElement.toString()).append(">");
			}			
		}
		//Label ends here
		
		//Icon prepend starts here
		if (!StringUtils.isEmpty(widget.getPrependIcon())) {
			
			// The input group opens only when both a prepend icon and inputGroupElement are
			// present. The outer wrapper is written only within that case, so a wrapper attribute
			// without inputGroupElement produces nothing.
			if (inputGroupElement != null) {
				
				if (inputGroupWrapperElement != null) {
					appender.append("<").append(inputGroupWrapperElement.toString());
					
					if (inputGroupWrapperElementClass != null)
					{
						appender.append(" class = \"").append(inputGroupWrapperElementClass.toString()).append("\"");
					}
					
					appender.append(">");
				}
				
				appender.append("<").append(inputGroupElement.toString());
				
				if (inputGroupElementClass != null)
				{
					appender.append(" class = \"").append(inputGroupElementClass.toString()).append("\"");
				}
				
				appender.append(">");
			}
			
			if (inputGroupPrependElement != null) {
				appender.append("<").append(inputGroupPrependElement.toString());
				
				if (inputGroupPrependElementClass != null)
				{
					appender.append(" class = \"").append(inputGroupPrependElementClass.toString()).append("\"");
				}
				
				appender.append(">");
			}
			
			if (prependIconElement != null) {
				appender.append("<").append(prependIconElement.toString());
				
				if (prependIconElementClass != null)
				{
					appender.append(" class = \"").append(prependIconElementClass.toString()).append("\"");
				}
				
				appender.append(">");
			}
			
			// The prepend icon value is used as the class of an empty i element; for example, "fa
			// fa-user" gives <i class="fa fa-user"></i>.
			appender.append("<i class=\"").append(widget.getPrependIcon()).append("\">").append("</i>");
			if (prependIconElement != null) {
				appender.append("</").append(prependIconElement.toString()).append(">");
			}
			
			// The prepend element closes here, before the input, but the input group stays open.
			// The input group is closed after renderInputField, so the field ends up inside the
			// same group as the icon.
			if (inputGroupPrependElement != null) {
				appender.append("</").append(inputGroupPrependElement.toString()).append(">");
			}				
		}		
		//Icon prepend ends here
		
		//Input starts here
		if (inputElement != null) {
			// This input wrapper is independent of the prepend icon and is opened whenever
			// inputElement is set, with or without a label or icon.
			appender.append("<").append(inputElement.toString());
			
			if (inputElementClass != null)
			{
				appender.append(" class=\"").append(inputElementClass.toString()).append("\"");
			}
			
			appender.append(">");
		}
		
		// The subclass output lands between the input wrapper's open and close tags, and inside
		// any open input group and form group.
		renderInputField(context, widget);
				
		if (inputElement != null) {
			appender.append("</").append(inputElement.toString()).append(">");
		}
		//Input ends here
		
		if (!StringUtils.isEmpty(widget.getPrependIcon())) {
			// This condition repeats the one that opened the input group. The input group closes
			// first and the outer wrapper second, the reverse of their opening order, so the tags
			// stay balanced.
			if (inputGroupElement != null) {
				
				appender.append("</").append(inputGroupElement.toString()).append(">");    				
				
				if (inputGroupWrapperElement != null) {
					appender.append("</").append(inputGroupWrapperElement.toString()).append(">");
				}
			}
		}		
		
		// The form group closes last and encloses the label, the icon block and the input.
		if (formGroupElement != null) {
			appender.append("</").append(formGroupElement.toString()).append(">");
		}
			
	}

	/**
	 * Each metadata entry becomes a space-prefixed key="value" pair. For example, {maxlength=10,
	 * placeholder=Name} yields ' maxlength="10" placeholder="Name"', in the map's iteration order.
	 * Null or empty metadata yields an empty string, so the result can always be appended directly
	 * after a tag name.
	 */
	protected String getMetaDataValues(final WidgetDtoDefinition widget)
	{
		final StringBuilder result = new StringBuilder("");
		if (widget.getMetaData() != null)
		{
			for (final Map.Entry<String, String> entry : widget.getMetaData().entrySet())
			{
				result.append(" ").append(entry.getKey()).append("=\"").append(entry.getValue()).append("\"");
			}
		}
		return result.toString();
	}
}
