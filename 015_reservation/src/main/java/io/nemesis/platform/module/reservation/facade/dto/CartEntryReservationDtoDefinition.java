/*
 * Holds the reservation start and end dates that are mapped from the reservable cart entry entity.
 */
package io.nemesis.platform.module.reservation.facade.dto;

import java.time.LocalDateTime;

public interface CartEntryReservationDtoDefinition {

	LocalDateTime getReservationFrom();

	void setReservationFrom(LocalDateTime reservationFrom);

	LocalDateTime getReservationTo();

	void setReservationTo(LocalDateTime reservationTo);

}
