/*
 * Registers an Orika class map from a cart to an order-totals DTO. Total amount, subtotal and
 * total tax are never left null: a missing value becomes zero in the cart's currency. Delivery and
 * payment costs come from the checkout info, and each is set only when its delivery or payment
 * mode has been chosen.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderTotalsDtoDefinition;

import java.math.BigDecimal;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.javamoney.moneta.Money;

public class OrderTotalsDtoMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "orderTotalsDtoMapperFactoryConfigurer";

	@Override
	public void configure(final MapperFactory mapperFactory) {

		mapperFactory.classMap(CartEntityDefinition.class, OrderTotalsDtoDefinition.class)
				.customize(new CustomMapper<CartEntityDefinition, OrderTotalsDtoDefinition>() {
					@Override
					public void mapAtoB(final CartEntityDefinition abstractOrderModel, final OrderTotalsDtoDefinition abstractOrderData,
							final MappingContext context) {
						// For example, a EUR cart with no total amount gets a total amount of
						// Money.of(0, EUR). The two checks below follow the same pattern.
						if (abstractOrderModel.getTotalAmount() != null) {
							abstractOrderData.setTotalAmount(abstractOrderModel.getTotalAmount());
						} else {
							abstractOrderData.setTotalAmount(Money.of(BigDecimal.ZERO, abstractOrderModel.getCurrency()));
						}
						if (abstractOrderModel.getSubTotal() != null) {
							abstractOrderData.setSubTotal(abstractOrderModel.getSubTotal());
						} else {
							abstractOrderData.setSubTotal(Money.of(BigDecimal.ZERO, abstractOrderModel.getCurrency()));
						}
						if (abstractOrderModel.getTotalTax() != null) {
							abstractOrderData.setTotalTax(abstractOrderModel.getTotalTax());
						} else {
							abstractOrderData.setTotalTax(Money.of(BigDecimal.ZERO, abstractOrderModel.getCurrency()));
						}

						// When the cart has no checkout info, this mapper leaves both cost fields
						// untouched.
						if (abstractOrderModel.getCheckoutInfo() != null) {
							// A delivery cost is kept only when a delivery mode is chosen;
							// otherwise it is set to null.
							abstractOrderData
									.setDeliveryCost(abstractOrderModel.getCheckoutInfo().getDeliveryMode() != null
											? abstractOrderModel.getCheckoutInfo().getDeliveryCost()
											: null);
							// A payment cost needs both payment info and a payment mode on it;
							// otherwise null is set.
							abstractOrderData.setPaymentCost(
									abstractOrderModel.getCheckoutInfo().getPaymentInfo() != null
											&& abstractOrderModel.getCheckoutInfo().getPaymentInfo()
													.getPaymentMode() != null
															? abstractOrderModel.getCheckoutInfo()
																	.getPaymentCost()
															: null);
						}
					}
				})
				.exclude("totalTax")
				.exclude("subTotal")
				.exclude("totalAmount")
				.exclude("paymentCost")
				.byDefault().register();
	}

}
