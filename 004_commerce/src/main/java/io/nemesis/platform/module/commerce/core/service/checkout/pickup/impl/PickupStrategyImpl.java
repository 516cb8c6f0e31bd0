/*
 * Supplies a fixed pickup-in-store mode for the pickup query.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.pickup.impl;

import io.nemesis.platform.module.commerce.core.definition.cms.PickupInStoreModeDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.pickup.PickupStrategy;

public class PickupStrategyImpl implements PickupStrategy {

	/**
	 * Reads no state and takes no input, so every call returns BUY_AND_COLLECT.
	 */
	@Override
	public PickupInStoreModeDefinition getPickupInStoreMode() {
		return PickupInStoreModeDefinition.Values.BUY_AND_COLLECT;
	}

}
