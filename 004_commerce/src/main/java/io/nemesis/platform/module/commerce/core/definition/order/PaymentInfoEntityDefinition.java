/*
 * Defines how a customer's payment details are persisted, as getter and setter pairs mapped with
 * JPA annotations: a saved flag, an optional billing address and an optional payment mode. The
 * customer link comes from the user base definition, which is typed to CustomerEntityDefinition.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.user.AbstractUserableEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(95)
@Entity(name = PaymentInfoEntityDefinition.NAME)
public interface PaymentInfoEntityDefinition extends AbstractEntityDefinition, AbstractUserableEntityDefinition<CustomerEntityDefinition> {

	static final String NAME = "payment_info";

	/**
	 * Stored in the saved column as a primitive boolean, so the getter can never return null.
	 */
	@Column(name = "saved")
	boolean isSaved();
	void setSaved(boolean saved);

	/**
	 * This is an optional, lazily loaded link through address_id, and several payment infos may
	 * share one address.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = AddressEntityDefinition.class)
	@JoinColumn(name = "address_id", referencedColumnName = "id", nullable = true)
	AddressEntityDefinition getBillingAddress();
	void setBillingAddress(AddressEntityDefinition billingAddress);

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = PaymentModeEntityDefinition.class)
	@JoinColumn(name = "payment_mode_id", referencedColumnName = "id", nullable = true)
	PaymentModeEntityDefinition getPaymentMode();
	void setPaymentMode(PaymentModeEntityDefinition paymentMode);

}
