package io.nemesis.platform.module.commerce.facade.checkout.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryProductDtoDefinition;

/**
 * @internal Extends the {@link CartEntryProductDtoDefinition} to add customizations to the cart entry product in the checkout flow.
 * @see CartEntryProductDtoDefinition
 */
@MixIn
public interface CheckoutCartEntryProductDtoDefinition extends CartEntryProductDtoDefinition {

}
