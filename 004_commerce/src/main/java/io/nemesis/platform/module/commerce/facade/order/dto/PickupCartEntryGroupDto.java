package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.facade.store.dto.StoreDtoDefinition;

import java.math.BigDecimal;

public class PickupCartEntryGroupDto extends CartEntryGroupDto {
	
	private static final long serialVersionUID = 1L;

	/** Store where to collect items */
	private StoreDtoDefinition pickupStore;

	/** Distance from existing user position and the store location */
	private BigDecimal distance;

	public StoreDtoDefinition getPickupStore() {
		return pickupStore;
	}

	public void setPickupStore(StoreDtoDefinition pickupStore) {
		this.pickupStore = pickupStore;
	}

	public BigDecimal getDistance() {
		return distance;
	}

	public void setDistance(BigDecimal distance) {
		this.distance = distance;
	}

}
