package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * MIX-IN interface for {@link CalendarInputFieldWidgetDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface CalendarInputFieldWidgetDtoDefinition extends TextInputFieldWidgetDtoDefinition {

    /**
     * Format pattern of the date shown by the calendar field.
     */
    String getDateFormat();

    void setDateFormat(String dateFormat);

}
