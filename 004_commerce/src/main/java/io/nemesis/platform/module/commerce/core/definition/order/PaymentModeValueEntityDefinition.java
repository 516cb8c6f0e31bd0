/*
 * Attaches an amount from the calculatable-amount base definition to a payment mode.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractCalculatableAmountEntityDefinition;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(97)
@Entity(name = PaymentModeValueEntityDefinition.NAME)
public interface PaymentModeValueEntityDefinition extends AbstractEntityDefinition
	, AbstractCalculatableAmountEntityDefinition {

	static final String NAME = "payment_mode_value";

	/**
	 * This is the owning side of PaymentModeEntityDefinition.getValues: the payment_mode_id column
	 * is what actually persists the link, and it may be null, which leaves a value with no mode.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = PaymentModeEntityDefinition.class)
	@JoinColumn(name = "payment_mode_id", referencedColumnName = "id", nullable = true)
	PaymentModeEntityDefinition getPaymentMode();
	void setPaymentMode(PaymentModeEntityDefinition paymentMode);

}
