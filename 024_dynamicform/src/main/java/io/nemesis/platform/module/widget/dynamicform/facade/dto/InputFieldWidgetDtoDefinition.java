/*
 * Declares the getter and setter pairs shared by the field DTOs that extend it, directly or
 * through the text field DTO: the bound attribute name, the value, the mandatory, disabled and
 * readonly flags, a validation pattern, a maximum length and a prepend icon.
 */
package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

/**
 * MIX-IN interface for {@link InputFieldWidgetDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface InputFieldWidgetDtoDefinition extends WidgetDtoDefinition {

    String getAttributeName();

    void setAttributeName(String attributeName);

    String getValue();

    void setValue(String value);

    boolean isMandatory();

    void setMandatory(boolean mandatory);

    boolean isDisabled();

    void setDisabled(boolean disabled);

    boolean isReadonly();

    void setReadonly(boolean readonly);

    String getValidationPattern();

    void setValidationPattern(String validationPattern);

    /**
     * This is a boxed Integer, unlike the boolean flags, so a DTO can leave it unset as null.
     */
    Integer getMaxLength();

    void setMaxLength(Integer maxLength);

    String getPrependIcon();

    void setPrependIcon(String prependIcon);

}
