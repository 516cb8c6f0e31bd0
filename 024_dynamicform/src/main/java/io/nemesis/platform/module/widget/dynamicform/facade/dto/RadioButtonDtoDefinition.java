package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * MIX-IN interface for {@link RadioButtonDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface RadioButtonDtoDefinition extends AbstractDtoDefinition {


    /**
     * Label of the radio button.
     */
    String getName();

    void setName(String name);

    /**
     * Value submitted when this button is chosen.
     */
    String getValue();

    void setValue(String value);

}
