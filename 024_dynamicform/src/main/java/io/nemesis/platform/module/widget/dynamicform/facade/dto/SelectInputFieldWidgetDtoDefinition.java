/*
 * Declares the getter and setter pairs for a select field DTO: a label for an empty option, the
 * current value, and the options as a map of string keys to string values.
 */
package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

import java.util.Map;

/**
 * MIX-IN interface for {@link SelectInputFieldWidgetDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface SelectInputFieldWidgetDtoDefinition extends InputFieldWidgetDtoDefinition {


    String getEmptyOptionLabel();

    void setEmptyOptionLabel(String emptyOptionLabel);

    String getCurrentValue();

    void setCurrentValue(String currentValue);

    Map<String, String> getOptions();

    void setOptions(Map<String, String> options);

    /**
     * Unlike the other accessors here, this pair takes a code argument next to the value instead
     * of working on the whole options map.
     */
    String getOptionsValue(String code);

    void setOptionsValue(String code, String value);

}
