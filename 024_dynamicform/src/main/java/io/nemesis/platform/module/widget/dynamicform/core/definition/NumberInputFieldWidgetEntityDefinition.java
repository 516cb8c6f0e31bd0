/*
 * Describes a numeric input field entity that adds minimum, maximum and step settings. All three
 * are stored as text columns, not numeric ones.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

@IdDiscriminator(553)
@Entity(name = NumberInputFieldWidgetEntityDefinition.NAME)
public interface NumberInputFieldWidgetEntityDefinition extends InputFieldWidgetEntityDefinition {

	String NAME = "number_inputfield_widget";

	@Column(name = "min_value")
	String getMin();

	void setMin(String min);

	@Column(name = "max_value")
	String getMax();

	void setMax(String max);

	@Column(name = "step_value")
	String getStep();

	void setStep(String step);
}
