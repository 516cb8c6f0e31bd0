/*
 * Copies the reservation start and end from a cart entry request onto the cart entry entity, but
 * only when the request is a reservation request; any other request leaves the entry untouched.
 */
package io.nemesis.platform.module.reservation.core.decorator;

import io.nemesis.platform.module.commerce.core.decorator.CartEntryDecorator;
import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.reservation.core.definition.ReservationCartEntryRequestDefinition;
import io.nemesis.platform.module.reservation.core.definition.order.ReservableCartEntryEntityDefinition;

import java.time.LocalDateTime;

import org.springframework.util.Assert;

public class ReservationCartEntryDecorator implements CartEntryDecorator {

	public static final String NAME = "reservationCartEntryDecorator";

	@Override
	public void decorate(CartEntryEntityDefinition cartEntry, CartEntryRequestDefinition cartEntryRequest) {
		// For a reservation request, the entry is cast to the reservable entity type, so an entry
		// that does not implement it throws ClassCastException.
		if (cartEntryRequest instanceof ReservationCartEntryRequestDefinition) {
			LocalDateTime reservationFrom = ((ReservationCartEntryRequestDefinition) cartEntryRequest).getReservationFrom();
			LocalDateTime reservationTo = ((ReservationCartEntryRequestDefinition) cartEntryRequest).getReservationTo();
			// Either bound may be null and is then copied as null. When both are set, the end must
			// not come before the start: 10:00 to 09:00 on the same day throws
			// IllegalArgumentException before anything is copied, while equal times pass.
			Assert.isTrue(reservationFrom == null || reservationTo == null || !reservationTo.isBefore(reservationFrom),
					"Reservation end cannot be before reservation start!");
			((ReservableCartEntryEntityDefinition) cartEntry)
					.setReservationFrom(((ReservationCartEntryRequestDefinition) cartEntryRequest).getReservationFrom());
			((ReservableCartEntryEntityDefinition) cartEntry)
					.setReservationTo(((ReservationCartEntryRequestDefinition) cartEntryRequest).getReservationTo());
		}
	}
}
