/*
 * Payment-info subtype for advance payment; it adds no columns, only its own entity name and id
 * discriminator.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(87)
@Entity(name = "advance_payment_info")
public interface AdvancePaymentInfoEntityDefinition extends PaymentInfoEntityDefinition {

	public static final String NAME = "advance_payment_info";

}
