/*
 * Registers a default Orika class map from the payment subscription result item to its DTO.
 * Properties are matched by name with no custom logic, so any field whose names differ between the
 * two types is not copied.
 */
package io.nemesis.platform.module.commerce.facade.payment.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.service.payment.PaymentSubscriptionResultItem;
import io.nemesis.platform.module.commerce.facade.payment.dto.PaymentSubscriptionResultDto;

import ma.glasnost.orika.MapperFactory;

public class PaymentSubscriptionResultMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "paymentSubscriptionResultMapperFactoryConfigurer";


    @Override
    public void configure(final MapperFactory mapperFactory) {
        mapperFactory
                .classMap(
                        PaymentSubscriptionResultItem.class,
                        PaymentSubscriptionResultDto.class
                )
                .byDefault()
                .register();
    }

}
