/*
 * Adds optional reservation start and end timestamps to the core cart entry request, which the
 * decorator reads and the mapper fills from the request DTO.
 */
package io.nemesis.platform.module.reservation.core.definition;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;

import java.time.LocalDateTime;

@MixIn(CartEntryRequestDefinition.class)
public interface ReservationCartEntryRequestDefinition extends CartEntryRequestDefinition {

	LocalDateTime getReservationFrom();

	void setReservationFrom(LocalDateTime reservationFrom);

	LocalDateTime getReservationTo();

	void setReservationTo(LocalDateTime reservationTo);
}
