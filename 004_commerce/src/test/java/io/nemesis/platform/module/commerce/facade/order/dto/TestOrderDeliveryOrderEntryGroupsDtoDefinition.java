package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * A projection of the tests.
 */
@MixIn
public interface TestOrderDeliveryOrderEntryGroupsDtoDefinition extends OrderDeliveryCartEntryGroupsDtoDefinition {
}
