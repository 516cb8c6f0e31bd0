/*
 * Records one payment transaction: its type, its status with free-text details, request token and
 * subscription code strings, and the payment mode used. Members of the cartable and expensable
 * base definitions are inherited. Both enum columns store the constant name, not its position.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(98)
@Entity(name = PaymentTransactionEntityDefinition.NAME)
public interface PaymentTransactionEntityDefinition extends AbstractEntityDefinition
	, AbstractCartableEntityDefinition
	, AbstractExpensableEntityDefinition {

	static final String NAME = "payment_transaction";

	@Column(name = "request_token")
	String getRequestToken();
	void setRequestToken(String requestToken);

	/**
	 * Stored as text, so REVIEW is written as the string REVIEW; renaming a
	 * TransactionStatusDefinition constant breaks the rows that already hold the old name.
	 */
	@Column(name = "transaction_status")
	@Enumerated(value = EnumType.STRING)
	TransactionStatusDefinition getTransactionStatus();
	void setTransactionStatus(TransactionStatusDefinition transactionStatus);

	@Column(name = "payment_trans_type")
	@Enumerated(EnumType.STRING)
	PaymentTransactionTypeDefinition getType();
	void setType(PaymentTransactionTypeDefinition type);

	/**
	 * No length is set, so a generated schema uses the JPA default of 255 characters for this
	 * column.
	 */
	@Column(name = "trans_status_details")
	String getTransactionStatusDetails();
	void setTransactionStatusDetails(String transactionStatusDetails);

	/**
	 * Kept as a separate plain string column, independent of the payment mode link below.
	 */
	@Column(name = "subscription_code")
	String getSubscriptionCode();
	void setSubscriptionCode(String subscriptionCode);

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = PaymentModeEntityDefinition.class)
	@JoinColumn(name = "payment_mode_id", referencedColumnName = "id", nullable = true)
	PaymentModeEntityDefinition getPaymentMode();
	void setPaymentMode(PaymentModeEntityDefinition paymentMode);

}
