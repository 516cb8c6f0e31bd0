/*
 * Describes a radio group input field, which keeps an ordered collection of radio button entities
 * as its choices.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

@IdDiscriminator(551)
@Entity(name = RadioGroupInputFieldWidgetEntityDefinition.NAME)
public interface RadioGroupInputFieldWidgetEntityDefinition extends InputFieldWidgetEntityDefinition {

	String NAME = "radio_inputfield_widget";

	/**
	 * Only MERGE cascades here, so a radio button that has never been saved must be persisted on
	 * its own before the group is persisted. Input field validators cascade PERSIST as well. The
	 * column radion_button_order records each button's position.
	 */
	@OrderColumn(name = "radion_button_order")
	@ManyToMany(fetch = FetchType.LAZY,
			targetEntity = RadioButtonEntityDefinition.class,
			cascade = { CascadeType.MERGE })
	@JoinTable(
			name = "radion_button_radio_inputfield_widget",
			joinColumns = { @JoinColumn(name = "radio_inputfield_widget_id") },
			inverseJoinColumns = { @JoinColumn(name = "radion_button_id") },
			indexes = @Index(columnList = "radio_inputfield_widget_id"))
	Set<RadioButtonEntityDefinition> getRadioButtons();

	void setRadioButtons(Set<RadioButtonEntityDefinition> radioButtons);

}
