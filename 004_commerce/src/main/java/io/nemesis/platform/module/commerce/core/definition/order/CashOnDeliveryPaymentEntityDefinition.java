/*
 * Payment-info subtype for cash on delivery; it adds no columns, only its own entity name and id
 * discriminator.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

@IdDiscriminator(94)
@Entity(name = "cach_on_delivery_payment_info")
public interface CashOnDeliveryPaymentEntityDefinition extends PaymentInfoEntityDefinition {
	public static final String NAME = "cach_on_delivery_payment_info";

}
