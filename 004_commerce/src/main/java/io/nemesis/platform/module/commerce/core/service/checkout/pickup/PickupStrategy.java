/*
 * Declares one query for the pickup-in-store mode, with NAME holding a bean name.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.pickup;

import io.nemesis.platform.module.commerce.core.definition.cms.PickupInStoreModeDefinition;

public interface PickupStrategy {

	String NAME = "pickupStrategy";

	PickupInStoreModeDefinition getPickupInStoreMode();

}
