/*
 * Adds the stored credit card entity to PaymentSubscriptionResult and is the type the
 * PaymentService completion methods return; the card stays null until the setter is called.
 */
package io.nemesis.platform.module.commerce.core.service.payment;

import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;

public class PaymentSubscriptionResultItem extends PaymentSubscriptionResult
{
	private CreditCardPaymentInfoEntityDefinition storedCard;

	/**
	 * @return the storedCard
	 */
	public CreditCardPaymentInfoEntityDefinition getStoredCard()
	{
		return storedCard;
	}

	/**
	 * @param storedCard
	 *           the storedCard to set
	 */
	public void setStoredCard(final CreditCardPaymentInfoEntityDefinition storedCard)
	{
		this.storedCard = storedCard;
	}

}
