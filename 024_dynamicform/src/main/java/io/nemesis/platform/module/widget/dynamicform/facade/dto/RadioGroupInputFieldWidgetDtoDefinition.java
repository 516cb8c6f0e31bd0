package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

import java.util.List;

/**
 * MIX-IN interface for {@link RadioGroupInputFieldWidgetDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface RadioGroupInputFieldWidgetDtoDefinition extends InputFieldWidgetDtoDefinition {


    /**
     * Buttons of the group; one of their values is submitted.
     */
    List<RadioButtonDtoDefinition> getRadioButtons();

    void setRadioButtons(List<RadioButtonDtoDefinition> radioButtons);

}
