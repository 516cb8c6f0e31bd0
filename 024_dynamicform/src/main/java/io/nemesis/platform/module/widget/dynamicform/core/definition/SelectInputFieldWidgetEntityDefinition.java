/*
 * Describes a select input field entity that adds the label shown for its empty option and a free
 * text value stored in the entity column.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

@IdDiscriminator(392)
@Entity(name = SelectInputFieldWidgetEntityDefinition.NAME)
public interface SelectInputFieldWidgetEntityDefinition
		extends InputFieldWidgetEntityDefinition {

	String NAME = "select_inputfield_widget";

	@Column(name = "empty_option_label")
	String getEmptyOptionLabel();

	void setEmptyOptionLabel(String emptyOptionLabel);

	@Column(name = "entity")
	String getEntity();

	void setEntity(String entity);
}
