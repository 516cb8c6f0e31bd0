/*
 * Describes one cart line: its entry number, quantity, purchasable item, price amounts, flags for
 * whether it can be updated or was returned, its unit and a pickup store.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.store.dto.StoreDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.UnitDto;

import javax.money.MonetaryAmount;

@MixIn
public interface CartEntryDtoDefinition extends AbstractDtoDefinition {

	String NAME = "cart_entry";
	
	Integer getEntryNumber();

	void setEntryNumber(Integer entryNumber);

	/**
	 * Quantity is a boxed Long, so it can be null, unlike the primitive boolean flags below.
	 */
	Long getQuantity();

	void setQuantity(Long quantity);

	/**
	 * Typed as the general purchasable contract, so an entry can hold any implementation of it,
	 * such as CartEntryProductDtoDefinition.
	 */
	PurchasableDtoDefinition getEntity();

	void setEntity(PurchasableDtoDefinition entity);

	/**
	 * Base, subtotal, total and tax are separate MonetaryAmount values, and nothing here derives
	 * one from another.
	 */
	MonetaryAmount getBaseAmount();

	void setBaseAmount(MonetaryAmount baseAmount);

	MonetaryAmount getSubtotal();

	void setSubtotal(MonetaryAmount subtotal);

	MonetaryAmount getTotalAmount();

	void setTotalAmount(MonetaryAmount totalAmount);

	MonetaryAmount getTotalTax();

	void setTotalTax(MonetaryAmount totalTax);

	boolean isUpdateable();

	void setUpdateable(boolean updateable);

	boolean isReturned();

	void setReturned(boolean returned);

	UnitDto getUnit();

	void setUnit(UnitDto unit);

	StoreDtoDefinition getPickupStore();

	void setPickupStore(StoreDtoDefinition pickupStore);

}
