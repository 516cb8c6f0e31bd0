/*
 * Adds the reservation start and end to the incoming cart entry request DTO. Both map by name onto
 * the core request definition, and either may be null.
 */
package io.nemesis.platform.module.reservation.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;

import java.time.LocalDateTime;

@MixIn(CartEntryRequestDtoDefinition.class)
public interface ReservationCartEntryRequestDtoDefinition extends CartEntryRequestDtoDefinition {

	LocalDateTime getReservationFrom();

	void setReservationFrom(LocalDateTime reservationFrom);

	LocalDateTime getReservationTo();

	void setReservationTo(LocalDateTime reservationTo);

}
