/*
 * Gives the commerce cart entry DTO the reservation date properties by mixing in the reservation
 * DTO interface.
 */
package io.nemesis.platform.module.reservation.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryDtoDefinition;

@MixIn(CartEntryDtoDefinition.class)
public interface ReservableCartEntryDtoDefinition extends CartEntryDtoDefinition, CartEntryReservationDtoDefinition {
}
