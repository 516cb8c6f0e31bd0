/*
 * Lets Spring MVC handler methods take a DynaBean parameter that is filled from request
 * parameters. The base ModelAttributeMethodProcessor runs the flow: supportsParameter claims the
 * parameter, createAttribute supplies an empty lazy bean, and bindRequestParameters copies servlet
 * request values onto it.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.resolver;

import io.nemesis.platform.module.widget.dynamicform.storefront.binder.NemesisDynaBeanServletRequestDataBinder;

import javax.servlet.ServletRequest;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.springframework.core.MethodParameter;
import org.springframework.util.Assert;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.annotation.ModelAttributeMethodProcessor;

/**
 * Based on ServletModelAttributeMethodProcessor
 * 
 *
 */
public class DynaBeanServletModelAttributeMethodProcessor extends ModelAttributeMethodProcessor
{
	public DynaBeanServletModelAttributeMethodProcessor(final boolean annotationNotRequired)
	{
		// The base class uses this flag to decide whether parameters without @ModelAttribute are
		// handled as well.
		super(annotationNotRequired);
	}

	/**
	 * Returns {@code true} only if the parameter type is exactly {@link DynaBean}.
	 */
	@Override
	public boolean supportsParameter(final MethodParameter parameter)
	{
		// The check uses equals, so parameters declared as a subtype such as LazyDynaBean are not
		// claimed.
		return parameter.getParameterType().equals(DynaBean.class);
	}

	/**
	 * Creates an empty {@link LazyDynaBean} for {@link DynaBean} parameters, otherwise delegates to the base class.
	 */
	@Override
	protected Object createAttribute(final String attributeName, final MethodParameter parameter,
			final WebDataBinderFactory binderFactory, final NativeWebRequest request) throws Exception
	{
		final DynaBean returnedValue;
		if (DynaBean.class.isAssignableFrom(parameter.getParameterType()))
		{
			// A LazyDynaBean over an empty BasicDynaClass accepts any property name, so form
			// fields need not be declared in advance.
			returnedValue = new LazyDynaBean(new BasicDynaClass());
			return returnedValue;
		}
		else
		{
			return super.createAttribute(attributeName, parameter, binderFactory, request);
		}
	}

	@SuppressWarnings(
	{ "unchecked", "rawtypes" })
	@Override
	protected void bindRequestParameters(final WebDataBinder binder, final NativeWebRequest request)
	{
		final ServletRequest servletRequest = request.getNativeRequest(ServletRequest.class);
		// Throws IllegalStateException when the request is not a servlet request.
		Assert.state(servletRequest != null, "No ServletRequest");
		// Binding goes through a new binder built on the given binder's target, the bean from
		// createAttribute, so values are set on that same object.
		final NemesisDynaBeanServletRequestDataBinder servletBinder = new NemesisDynaBeanServletRequestDataBinder(
				binder.getTarget());
		servletBinder.bind(servletRequest);
	}
}
