/*
 * Extends payment info with card details: the number, holder name and type, the expiry month and
 * year as strings, an issue number, and a billing address.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;

@MixIn
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, property = "@class")
public interface CreditCardPaymentInfoDtoDefinition extends AbstractDtoDefinition, PaymentInfoDtoDefinition {

	String getCardNumber();

	void setCardNumber(String cardNumber);

	String getHolderName();

	void setHolderName(String cardholderName);

	String getCardType();

	void setCardType(String cardType);

	String getExpiryMonth();

	void setExpiryMonth(String expiryMonth);

	String getExpiryYear();

	void setExpiryYear(String expiryYear);

	String getIssueNumber();

	void setIssueNumber(String issueNumber);

	AddressDtoDefinition getBillingAddress();

	void setBillingAddress(AddressDtoDefinition billingAddress);

}
