/*
 * Adds a delivery address to a cart entry group, so a set of entries can travel with the address
 * they ship to, alongside the inherited quantity and price.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;

public class DeliveryCartEntryGroupDto extends CartEntryGroupDto {
	
	private static final long serialVersionUID = 1L;

	/** Where to deliver the items */
	private AddressDtoDefinition deliveryAddress;

	public AddressDtoDefinition getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(AddressDtoDefinition deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

}
