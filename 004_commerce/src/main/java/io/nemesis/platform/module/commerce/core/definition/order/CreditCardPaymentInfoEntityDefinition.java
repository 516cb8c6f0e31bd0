/*
 * Payment-info subtype for card payments. It stores the card brand, the holder, the card number,
 * the issue number, the expiry month and year as text, and a subscription code. Each value is a
 * plain column with no checks in the mapping.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@IdDiscriminator(90)
@Entity(name = "creditcard_payment_info")
public interface CreditCardPaymentInfoEntityDefinition extends PaymentInfoEntityDefinition {
	public static final String NAME = "creditcard_payment_info";
	
	/**
	 * The brand is stored by constant name, so renaming a constant leaves existing rows that no
	 * longer match any value.
	 */
	@Column(name = "card_type")
	@Enumerated(EnumType.STRING)
	public CreditCardTypeDefinition getCardType();
	
	public void setCardType(CreditCardTypeDefinition cardType);
	
	@Column(name = "holder")
	public String getHolderName();
	
	public void setHolderName(String holderName);
	
	@Column(name = "card_number")
	public String getCardNumber();
	
	public void setCardNumber(String cardNumber);
	
	@Column(name = "issue_number")
	public Integer getIssueNumber();
	
	public void setIssueNumber(Integer issueNumber);
	
	/**
	 * Month and year are free text, so the mapping checks neither their format nor their range.
	 */
	@Column(name = "expiry_month")
	public String getExpiryMonth();
	
	public void setExpiryMonth(String month);
	
	@Column(name = "expiry_year")
	public String getExpiryYear();
	
	public void setExpiryYear(String year);
	
	@Column(name = "subscription_code")
	public String getSubscriptionCode();
	
	public void setSubscriptionCode(String code);
	
}
