/*
 * Validates a submitted dynamic form in three steps. It looks the form up by code, matches each
 * bean property to an input field that belongs to that form, and evaluates each of that field's
 * validator expressions through SpelService with the submitted value. The form-level validate
 * calls the field-level validate once for each matched property and merges the results into one
 * map keyed by field code. Each failed validator adds a message made of the field code and the
 * validator code joined by a hyphen.
 */
package io.nemesis.platform.module.widget.dynamicform.facade.impl;

import io.nemesis.platform.core.service.spel.SpelService;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.module.widget.dynamicform.core.definition.DynamicformWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.InputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.ValidatorEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.repository.jpa.DynamicformWidgetRepository;
import io.nemesis.platform.module.widget.dynamicform.core.repository.jpa.InputFieldWidgetRepository;
import io.nemesis.platform.module.widget.dynamicform.facade.ValidationFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.springframework.transaction.annotation.Transactional;

/**
 * Validates dynamic form input fields by evaluating their SpEL validators.
 *
 */
public class ValidationFacadeImpl implements ValidationFacade {

    /**
     * Bean name for registration
     */
    public static final String NAME = "defaultValidationFacade";

    @Resource(name = "inputFieldWidgetRepository")
    private InputFieldWidgetRepository inputFieldWidgetRepository;

    @Resource(name = "dynamicformWidgetRepository")
    private DynamicformWidgetRepository dynamicformWidgetRepository;

    @Resource(name = "spelService")
    private SpelService spelService;

    @Override
    @Catalogable
    @Transactional
    public Map<String, Collection<String>> validate(DynaBean form, String formWidgetCode) {
        // The map stays empty, never null, when the form code is unknown or when every matched
        // field passes.
        Map<String,Collection<String>> result = new HashMap<>();

        DynaProperty[] properties = form.getDynaClass().getDynaProperties();
        DynamicformWidgetEntityDefinition dynamicForm = (DynamicformWidgetEntityDefinition)dynamicformWidgetRepository.findByCode(formWidgetCode);
        if(dynamicForm != null) {
            for(DynaProperty prop: properties) {
                // The lookup by attribute name can return fields from several forms, and
                // findCorrectInputFieldWidget keeps the one listed on this form. Properties with
                // no such field are skipped without validation.
                List<InputFieldWidgetEntityDefinition> inputFields = inputFieldWidgetRepository.findByAttributeName(prop.getName());
                InputFieldWidgetEntityDefinition inputField = findCorrectInputFieldWidget(inputFields, dynamicForm);
                if(inputField != null) {
                    Map<String,Collection<String>> fieldValidationResult = validate(inputField, form.get(prop.getName()));
                    // putAll replaces entries rather than merging them, so if two properties
                    // resolve to the same field code, the later one's messages are kept.
                    if(!fieldValidationResult.isEmpty()) result.putAll(fieldValidationResult);
                }
            }
        }

        return result;
    }

    @Override
    public Map<String, Collection<String>> validate(InputFieldWidgetEntityDefinition inputFieldWidget, Object value) {
        Map<String,Collection<String>> result = new HashMap<>();
        Collection<ValidatorEntityDefinition> validators = inputFieldWidget.getValidators();
        for(ValidatorEntityDefinition validator: validators) {
            // The validator's value is a SpEL expression, resolved against the field entity with
            // the submitted value passed in a map under the key "value". The result is cast to
            // Boolean.
            boolean validationResult = (Boolean)spelService.resolveExpression(validator.getValue(), inputFieldWidget, Collections.singletonMap("value", value));
            if(!validationResult) {
                // The message list is created only on the first failure, so passing fields never
                // appear. For example, field email with failing validator required gives {email:
                // [email-required]}.
                if(!result.containsKey(inputFieldWidget.getCode())) result.put(inputFieldWidget.getCode(), new ArrayList<>());
                result.get(inputFieldWidget.getCode()).add(inputFieldWidget.getCode()+"-"+validator.getCode());
            }
        }
        return result;
    }

    /**
     * Walks the form's own fields in order and returns the first candidate whose code matches one
     * of them. It returns null when none match, for example when the attribute name belongs only
     * to fields of other forms.
     */
    protected InputFieldWidgetEntityDefinition findCorrectInputFieldWidget(List<InputFieldWidgetEntityDefinition> inputFields, DynamicformWidgetEntityDefinition dynamicForm) {
        for(InputFieldWidgetEntityDefinition formInputField: dynamicForm.getInputFields()) {
            for(InputFieldWidgetEntityDefinition inputField: inputFields){
                if(formInputField.getCode().equals(inputField.getCode())) return inputField;
            }
        }
        return null;
    }

    public SpelService getSpelService() {
        return spelService;
    }
}
