/*
 * Registers the reservation module's Spring beans: two Orika mapper configurers, a cart entry
 * decorator and a cart entry price calculator. Each bean is created only when no bean with the
 * same name exists yet, so another configuration can replace any of them by defining a bean under
 * that name. The decorator copies the reservation dates from a request onto the entry. The
 * calculator then charges the entry amount once per reserved day.
 */
package io.nemesis.platform.module.reservation.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.decorator.CartEntryDecorator;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculator;
import io.nemesis.platform.module.reservation.core.decorator.ReservationCartEntryDecorator;
import io.nemesis.platform.module.reservation.core.definition.ReservationCartEntryRequestDefinition;
import io.nemesis.platform.module.reservation.core.service.cart.impl.ReservationCartEntryPriceCalculatorImpl;
import io.nemesis.platform.module.reservation.facade.conversion.ReservationCartEntryMapperFactoryConfigurer;
import io.nemesis.platform.module.reservation.facade.dto.ReservationCartEntryRequestDtoDefinition;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

@Configuration
public class ReservationModuleAutoConfiguration {

	/**
	 * byDefault maps same-named properties, so reservationFrom and reservationTo pass from the
	 * request DTO to the core request definition.
	 */
	@Bean(name = "reservationMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "reservationMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultReservationMapperFactoryConfigurer() {
		return mapperFactory -> mapperFactory.classMap(ReservationCartEntryRequestDtoDefinition.class,
				ReservationCartEntryRequestDefinition.class).byDefault().register();
	}

	/**
	 * The name comes from the decorator's NAME constant, so an override must use exactly that
	 * string.
	 */
	@Bean(name = ReservationCartEntryDecorator.NAME)
	@ConditionalOnMissingBean(name = ReservationCartEntryDecorator.NAME)
	public CartEntryDecorator defaultReservationCartEntryDecorator() {
		return new ReservationCartEntryDecorator();
	}

	@Bean(name = ReservationCartEntryMapperFactoryConfigurer.NAME)
	@ConditionalOnMissingBean(name = ReservationCartEntryMapperFactoryConfigurer.NAME)
	public MapperFactoryConfigurer defaultReservationCartEntryMapperFactoryConfigurer() {
		return new ReservationCartEntryMapperFactoryConfigurer();
	}

	@Order(Ordered.LOWEST_PRECEDENCE - 100)
	@Bean(name = ReservationCartEntryPriceCalculatorImpl.NAME)
	@ConditionalOnMissingBean(name = ReservationCartEntryPriceCalculatorImpl.NAME)
	public CartEntryPriceCalculator defaultReservationCartEntryPriceCalculator() {
		return new ReservationCartEntryPriceCalculatorImpl();
	}
}
