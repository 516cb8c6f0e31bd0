/*
 * Registers an Orika class map between the cash-on-delivery payment entity type and its DTO type
 * on the MapperFactory passed in. With byDefault and no custom mapper, only properties whose names
 * match on both sides are copied, in either direction.
 */
package io.nemesis.platform.module.commerce.facade.payment.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.order.CashOnDeliveryPaymentEntityDefinition;
import io.nemesis.platform.module.commerce.facade.payment.dto.CashOnDeliveryPaymentInfoDtoDefinition;

import ma.glasnost.orika.MapperFactory;

public class CashOnDeliveryMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "cashOnDeliveryMapperFactoryConfigurer";


    @Override
    public void configure(final MapperFactory mapperFactory) {
        // register must come last: it adds the class map to the factory, so anything added to the
        // builder after it would not be part of the mapping.
        mapperFactory
                .classMap(
                        CashOnDeliveryPaymentEntityDefinition.class,
                        CashOnDeliveryPaymentInfoDtoDefinition.class
                )
                .byDefault()
                .register();
    }

}
