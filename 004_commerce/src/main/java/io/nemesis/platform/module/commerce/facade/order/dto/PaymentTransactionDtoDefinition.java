/*
 * Records one payment transaction: the amount, its status from TransactionStatusDefinition, the
 * creation time, and the cart it pays for.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TransactionStatusDefinition;

import java.time.LocalDateTime;

import javax.money.MonetaryAmount;

@MixIn
public interface PaymentTransactionDtoDefinition extends AbstractDtoDefinition {

	MonetaryAmount getAmount();

	void setAmount(MonetaryAmount amount);

	TransactionStatusDefinition getTransactionStatus();

	void setTransactionStatus(TransactionStatusDefinition transactionStatus);

	/**
	 * The creation time is a LocalDateTime, so it carries no zone or offset.
	 */
	LocalDateTime getCreatedDate();

	void setCreatedDate(LocalDateTime localDateTime);

    CartDtoDefinition getCart();

    void setCart(CartDtoDefinition cart);


}
