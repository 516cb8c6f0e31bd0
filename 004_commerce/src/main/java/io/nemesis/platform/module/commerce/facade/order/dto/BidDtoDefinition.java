/*
 * Describes one bid as data: the offered monetary amount, the product it is placed on, and when it
 * was created.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;

import java.time.LocalDateTime;

import javax.money.MonetaryAmount;

@MixIn
public interface BidDtoDefinition extends AbstractDtoDefinition {

	MonetaryAmount getAmount();

	void setAmount(MonetaryAmount amount);

	ProductBasicDtoDefinition getProduct();

	void setProduct(ProductBasicDtoDefinition product);

	/**
	 * The created date is a LocalDateTime, so it carries no time zone or offset.
	 */
	LocalDateTime getCreatedDate();

	void setCreatedDate(LocalDateTime createdDate);

}
