/*
 * Binds servlet request parameters onto a target object. When the target is a commons-beanutils
 * DynaBean, each collected property value is written into it by name. Any other target goes
 * through the inherited Spring binding.
 */
package io.nemesis.platform.module.widget.dynamicform.storefront.binder;

import org.apache.commons.beanutils.DynaBean;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.PropertyValue;
import org.springframework.lang.Nullable;
import org.springframework.web.bind.ServletRequestDataBinder;

public class NemesisDynaBeanServletRequestDataBinder extends ServletRequestDataBinder
{


	public NemesisDynaBeanServletRequestDataBinder(@Nullable final Object target)
	{
		super(target);
	}

	@Override
	protected void applyPropertyValues(final MutablePropertyValues mpvs)
	{
		if (getTarget() instanceof DynaBean)
		{
			//Set each property directly on the DynaBean
			final DynaBean dynaBean = (DynaBean) getTarget();
			for (PropertyValue propertyValue : mpvs.getPropertyValueList())
			{
				// Each value is stored as the binder collected it, with no conversion step, so any
				// type checking is left to the DynaBean's own set method.
				dynaBean.set(propertyValue.getName(), propertyValue.getValue());
			}
		}
		else
		{
			//For other types of objects use default logic
			super.applyPropertyValues(mpvs);
		}
	}
}
