package io.nemesis.platform.module.widget.dynamicform.facade;

import io.nemesis.platform.module.widget.dynamicform.core.definition.InputFieldWidgetEntityDefinition;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

/**
 * Widget input fields validation facade
 * @see io.nemesis.platform.module.widget.dynamicform.facade.impl.ValidationFacadeImpl
 */
public interface ValidationFacade {

    /**
     * Bean name for registration
     */
    String NAME = "validationFacade";

    /**
     * Validate dynamic formWidget
     * @param formWidgetCode dynamic formWidget code
     * @param form form bean
     * @return map, contains keys - input field code, values - list of error messages
     */
    Map<String,Collection<String>> validate(DynaBean form, String formWidgetCode);

    /**
     * Validate input field
     * @param inputFieldWidget input field for validate
     * @param value value of the field
     * @return map, contains keys - input field code, values - list of error messages
     */
    Map<String,Collection<String>> validate(InputFieldWidgetEntityDefinition inputFieldWidget, Object value);
    
}
