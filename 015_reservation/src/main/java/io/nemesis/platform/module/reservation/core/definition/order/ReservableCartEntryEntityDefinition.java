/*
 * Adds the reservation start and end to the cart entry entity; the decorator writes them and the
 * price calculator reads them.
 */
package io.nemesis.platform.module.reservation.core.definition.order;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

import java.time.LocalDateTime;

import javax.persistence.Column;

@MixIn(CartEntryEntityDefinition.class)
public interface ReservableCartEntryEntityDefinition extends CartEntryEntityDefinition {

	public static final String NAME = "reservable_cart_entry";

	/**
	 * Stored in reservation_from; a null start or end makes the calculator return the amount
	 * unchanged.
	 */
	@Column(name = "reservation_from")
	LocalDateTime getReservationFrom();

	void setReservationFrom(LocalDateTime reservationFrom);

	@Column(name = "reservation_to")
	LocalDateTime getReservationTo();

	void setReservationTo(LocalDateTime reservationTo);
}
