/*
 * Holds an order's money totals: the overall total, subtotal, delivery cost, payment cost and tax,
 * each a MonetaryAmount. No arithmetic links them here.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import javax.money.MonetaryAmount;

public interface OrderTotalsDtoDefinition {

	MonetaryAmount getTotalAmount();

	void setTotalAmount(MonetaryAmount totalAmount);

	MonetaryAmount getSubTotal();

	void setSubTotal(MonetaryAmount subTotal);

	MonetaryAmount getDeliveryCost();

	void setDeliveryCost(MonetaryAmount deliveryCost);

	MonetaryAmount getPaymentCost();

	void setPaymentCost(MonetaryAmount paymentCost);

	MonetaryAmount getTotalTax();

	void setTotalTax(MonetaryAmount totalTax);

}
