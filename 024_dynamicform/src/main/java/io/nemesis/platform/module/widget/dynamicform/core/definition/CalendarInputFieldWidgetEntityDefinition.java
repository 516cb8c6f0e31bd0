/*
 * Describes a calendar field: a text input field entity with an added date format string, so it
 * also has the text field's placeholder and autocomplete settings.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

@IdDiscriminator(399)
@Entity(name = CalendarInputFieldWidgetEntityDefinition.NAME)
public interface CalendarInputFieldWidgetEntityDefinition
		extends TextInputFieldWidgetEntityDefinition {

	String NAME = "calendar_inputfield_widget";

	@Column(name = "date_format")
	String getDateFormat();

	void setDateFormat(String dateFormat);
}
