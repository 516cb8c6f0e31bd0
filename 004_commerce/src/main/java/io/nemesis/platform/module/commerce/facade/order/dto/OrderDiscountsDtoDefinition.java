/*
 * Holds three discount amounts: product-level, order-level and total. Nothing here computes the
 * total from the other two, so whoever fills the DTO sets each one.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import javax.money.MonetaryAmount;

public interface OrderDiscountsDtoDefinition {

	MonetaryAmount getProductDiscounts();

	void setProductDiscounts(MonetaryAmount productDiscounts);

	MonetaryAmount getOrderDiscounts();

	void setOrderDiscounts(MonetaryAmount orderDiscounts);

	MonetaryAmount getTotalDiscounts();

	void setTotalDiscounts(MonetaryAmount totalDiscounts);

}
