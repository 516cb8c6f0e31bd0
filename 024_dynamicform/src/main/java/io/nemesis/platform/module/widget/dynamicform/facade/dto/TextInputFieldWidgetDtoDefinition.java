package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * MIX-IN interface for {@link TextInputFieldWidgetDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface TextInputFieldWidgetDtoDefinition extends InputFieldWidgetDtoDefinition {


    /**
     * Hint text shown while the field is empty.
     */
    String getPlaceholder();

    void setPlaceholder(String placeholder);

    /**
     * Whether browser autocomplete is on.
     */
    boolean isAutocomplete();

    void setAutocomplete(boolean autocomplete);

}
