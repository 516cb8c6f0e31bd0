/*
 * Registers an Orika class map from the checkout info entity to its DTO. byDefault copies the
 * properties whose names match. The custom mapper then handles payment info itself: it passes the
 * payment entity through the entity service's initializeAndUnproxy and maps the result to a
 * payment info DTO. It uses the mapper facade that Orika's CustomMapper provides.
 */
package io.nemesis.platform.module.commerce.facade.checkout.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.facade.checkout.dto.CheckoutInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

/**
 * A {@link MapperFactoryConfigurer} for {@link CheckoutInfoEntityDefinition}.
 * 
 */
public class CheckoutInfoMapperFactoryConfigurer implements MapperFactoryConfigurer {

	public static final String NAME = "checkoutInfoDtoMapperFactoryConfigurer";

	private final EntityService entityService;

	public CheckoutInfoMapperFactoryConfigurer(final EntityService entityService) {
		this.entityService = entityService;
	}

	@Override
	public void configure(final MapperFactory mapperFactory) {
		mapperFactory.classMap(CheckoutInfoEntityDefinition.class, CheckoutInfoDtoDefinition.class)
				.customize(new CustomMapper<CheckoutInfoEntityDefinition, CheckoutInfoDtoDefinition>() {

					@Override
					public void mapAtoB(final CheckoutInfoEntityDefinition source, final CheckoutInfoDtoDefinition target,
							final MappingContext context)
					{
						// When there is no payment info, initializeAndUnproxy is never called and
						// the target's payment info is not set here.
						if (source.getPaymentInfo() != null) {
							// The mapped payment DTO is assigned after the name-matching step, so
							// it overrides whatever that step left in the field.
							target.setPaymentInfo(
									mapperFacade.map(entityService.initializeAndUnproxy(source.getPaymentInfo()), PaymentInfoDtoDefinition.class));
						}
					}
				})
				.byDefault().register();
	}

}
