/*
 * Registers four Orika class maps that link the reservable entity, the reservation request and the
 * reservation DTO types. Each map copies same-named properties, such as reservationFrom and
 * reservationTo, by default. Together they carry the dates from a DTO into the request, from the
 * request onto the entity, and from the entity out to a DTO.
 */
package io.nemesis.platform.module.reservation.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.reservation.core.definition.ReservationCartEntryRequestDefinition;
import io.nemesis.platform.module.reservation.core.definition.order.ReservableCartEntryEntityDefinition;
import io.nemesis.platform.module.reservation.facade.dto.CartEntryReservationDtoDefinition;
import io.nemesis.platform.module.reservation.facade.dto.ReservableCartEntryDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class ReservationCartEntryMapperFactoryConfigurer implements MapperFactoryConfigurer {

	/**
	 * Bean name used by the auto-configuration, which supplies this configurer only if no bean has
	 * this name.
	 */
	public static final String NAME = "reservationCartEntryMapperFactoryConfigurer";

	@Override
	public void configure(MapperFactory mapperFactory) {
		// Only the two date properties are shared here, so only those two are copied.
		mapperFactory.classMap(ReservableCartEntryEntityDefinition.class, CartEntryReservationDtoDefinition.class)
				.byDefault().register();
		mapperFactory.classMap(ReservableCartEntryEntityDefinition.class, ReservationCartEntryRequestDefinition.class)
				.byDefault().register();
		mapperFactory.classMap(ReservableCartEntryDtoDefinition.class, ReservationCartEntryRequestDefinition.class)
				.byDefault().register();
		mapperFactory.classMap(ReservationCartEntryRequestDefinition.class, ReservableCartEntryEntityDefinition.class)
				.byDefault().register();
	}
}
