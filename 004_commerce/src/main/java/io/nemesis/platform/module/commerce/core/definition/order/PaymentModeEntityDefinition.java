/*
 * Describes a payment mode that records which payment method it uses and lists the amount values
 * attached to it. It also inherits the members of the activatable, nameable and descriptionable
 * base definitions. The values list is the inverse side of PaymentModeValueEntityDefinition's
 * paymentMode link.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractDescriptionableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;

@IdDiscriminator(96)
@Entity(name = PaymentModeEntityDefinition.NAME)
public interface PaymentModeEntityDefinition extends AbstractEntityDefinition
	, AbstractActivatableEntityDefinition
	, AbstractNameableEntityDefinition
	, AbstractDescriptionableEntityDefinition {

	static final String NAME = "payment_mode";

	/**
	 * The method is stored by constant name, so renaming a constant in
	 * PaymentModeMethodDefinition.Values strands rows that hold the old name, while reordering
	 * constants does not.
	 */
	@Column(name = "payment_method")
	@Enumerated(EnumType.STRING)
	PaymentModeMethodDefinition getPaymentMethod();
	void setPaymentMethod(PaymentModeMethodDefinition paymentMethod);

	/**
	 * This list only mirrors each value's payment_mode_id, so adding a value here alone writes
	 * nothing; set the mode on the value itself.
	 */
	@OneToMany(mappedBy = "paymentMode", fetch = FetchType.LAZY, targetEntity = PaymentModeValueEntityDefinition.class)
	List<PaymentModeValueEntityDefinition> getValues();
	void setValues(List<PaymentModeValueEntityDefinition> values);

}
