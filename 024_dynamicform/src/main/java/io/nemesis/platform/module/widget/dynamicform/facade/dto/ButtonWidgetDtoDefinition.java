package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * MIX-IN interface for {@link ButtonWidgetDtoDefinition} 
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface ButtonWidgetDtoDefinition extends InputFieldWidgetDtoDefinition {


    /**
     * Button type, kept as a free string.
     */
    String getType();

    void setType(String type);

}
