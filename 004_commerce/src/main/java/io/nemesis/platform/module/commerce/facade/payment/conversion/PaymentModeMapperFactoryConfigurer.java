/*
 * Teaches Orika how to turn a payment mode entity into a PaymentModeDto. The entity's payment
 * method is copied by hand, and the cost is priced against the current session cart when one
 * exists. For hosted (HOP) payment modes, the DTO also gets a charge URL from a Spring bean found
 * by name. Other properties with matching names are copied by default.
 */
package io.nemesis.platform.module.commerce.facade.payment.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.context.ApplicationContextProvider;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeMethodDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.payment.HopPaymentProvider;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentModeDto;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class PaymentModeMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final  String NAME = "paymentModeMapperFactoryConfigurer";

    private final PriceService priceService;
    private final CartService cartService;

    /**
     * Both services are called inside the custom mapper each time an entity is mapped, not when
     * configure runs.
     */
    public PaymentModeMapperFactoryConfigurer(final PriceService priceService,
                                              final CartService cartService) {
        this.priceService = priceService;
        this.cartService = cartService;
    }

    @Override
    public void configure(final MapperFactory mapperFactory) {

        mapperFactory
                .classMap(
                        PaymentModeEntityDefinition.class,
                        PaymentModeDto.class
                )
                .customize(new CustomMapper<PaymentModeEntityDefinition, PaymentModeDto>() {
                    @Override
                    public void mapAtoB(final PaymentModeEntityDefinition source, final PaymentModeDto target, final MappingContext context) {

                        // The method is set here by hand, and the "method" field is excluded below
                        // so that the default matching does not also touch it.
                        target.setMethod(source.getPaymentMethod());
                        // The price depends on the cart, so with no session cart the cost is left
                        // unset on the target.
                        if (cartService.hasSessionCart()) {
                            target.setCost(priceService.getPaymentModePrice(source, cartService.getSessionCart()));
                        }

                        // The null check runs first so that isSameAs is never given a null method.
                        if ((source.getPaymentMethod() != null) && PaymentModeMethodDefinition.Values.HOP.isSameAs(source.getPaymentMethod())) {
                            // The bean name is built from the mode code: code "card" looks up
                            // "cardPaymentProvider". The Spring getBean call throws if no such
                            // bean of type HopPaymentProvider exists.
                            target.setHopChargeUrl(ApplicationContextProvider.getApplicationContext().<HopPaymentProvider>getBean(source.getCode() + "PaymentProvider", HopPaymentProvider.class).getHopChargeUrl());
                        }
                    }
                })
                .exclude("method")
                .byDefault()
                .register();
    }

}
