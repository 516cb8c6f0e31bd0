/*
 * Holds the settings that every dynamic form field shares: the attribute it binds to, mandatory,
 * disabled and readonly flags, a validation pattern, a maximum length, a prepended icon and the
 * validators to run. Each concrete field type extends this definition, and a dynamic form lists
 * fields of this type, so a column added here reaches all of them.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.definition.AbstractValuableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

@IdDiscriminator(396)
@Entity(name = InputFieldWidgetEntityDefinition.NAME)
public interface InputFieldWidgetEntityDefinition
		extends WidgetEntityDefinition, AbstractValuableEntityDefinition {

	String NAME = "inputfield_widget";

	@Column(name = "attribute_name")
	String getAttributeName();

	void setAttributeName(String attributeName);

	@Column(name = "mandatory")
	boolean isMandatory();

	void setMandatory(boolean mandatory);

	@Column(name = "disabled")
	boolean isDisabled();

	void setDisabled(boolean disabled);

	@Column(name = "readonly")
	boolean isReadonly();

	void setReadonly(boolean readonly);

	@Column(name = "validation_pattern")
	String getValidationPattern();

	void setValidationPattern(String validationPattern);

	/**
	 * This is a boxed Integer, so a field can have no stored maximum length. The primitive flags
	 * above always hold true or false.
	 */
	@Column(name = "max_length")
	Integer getMaxLength();

	void setMaxLength(Integer maxLength);

	@Column(name = "prepend_icon")
	String getPrependIcon();

	void setPrependIcon(String prependIcon);

	/**
	 * Validators are separate entities linked through a join table. New or changed validators are
	 * persisted or merged together with the field, but they are not removed with it.
	 */
	@OrderColumn(name = "validator_order")
	@ManyToMany(fetch = FetchType.LAZY,
			targetEntity = ValidatorEntityDefinition.class,
			cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@JoinTable(
			name = "inputfield_widget_validator",
			joinColumns = { @JoinColumn(name = "inputfield_widget_id") },
			inverseJoinColumns = { @JoinColumn(name = "validator_id") },
			indexes = @Index(columnList = "inputfield_widget_id"))
	Set<ValidatorEntityDefinition> getValidators();

	void setValidators(Set<ValidatorEntityDefinition> validators);
}
