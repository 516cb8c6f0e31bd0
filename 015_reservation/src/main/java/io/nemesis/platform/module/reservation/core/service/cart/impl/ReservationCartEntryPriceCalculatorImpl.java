package io.nemesis.platform.module.reservation.core.service.cart.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculator;
import io.nemesis.platform.module.reservation.core.definition.order.ReservableCartEntryEntityDefinition;

import java.time.temporal.ChronoUnit;
import java.util.Optional;

import javax.money.MonetaryAmount;

import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

/**
 * Scales the running entry amount by the number of reserved days. If either bound is missing, the
 * amount is returned unchanged.
 */
public class ReservationCartEntryPriceCalculatorImpl implements CartEntryPriceCalculator {

	public static final String NAME = "reservationCartEntryPriceCalculator";

	@Override
	public Optional<MonetaryAmount> calculate(@NonNull CartEntryEntityDefinition entry,
			MonetaryAmount intermediaryAmount) {
		Assert.notNull(entry, "Parameter entry cannot be null!");
		// The entry is cast without a check, so every entry passed in must mix in the reservation
		// columns.
		if (((ReservableCartEntryEntityDefinition) entry).getReservationFrom() != null
				&& ((ReservableCartEntryEntityDefinition) entry).getReservationTo() != null) {
			// the amount is charged once per reserved day
			long daysRange = ChronoUnit.DAYS.between(((ReservableCartEntryEntityDefinition) entry).getReservationFrom(),
					((ReservableCartEntryEntityDefinition) entry).getReservationTo());
			// The day count only includes whole days. For example, from the 1st at 10:00 to the
			// 4th at 09:00 gives 2 days, and a range shorter than a day gives 0, which is charged
			// as one day.
			Assert.isTrue(daysRange >= 0, "Reservation end cannot be before reservation start!");
			return Optional.of(intermediaryAmount.multiply(Math.max(daysRange, 1L)));
		} else {
			return Optional.of(intermediaryAmount);
		}
	}
}
