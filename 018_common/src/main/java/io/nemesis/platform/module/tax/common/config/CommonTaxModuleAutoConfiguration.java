package io.nemesis.platform.module.tax.common.config;

import io.nemesis.platform.core.bean.NemesisBeanRegistry;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.config.CommerceModuleAutoConfiguration;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.interceptor.CalculationInterceptor;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculatorChain;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.price.TaxService;
import io.nemesis.platform.module.promotion.config.PromotionModuleAutoConfiguration;
import io.nemesis.platform.module.tax.common.core.service.TaxCalculationServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Spring configuration that supplies the tax-aware calculation service unless the application
 * already defines its own. It comes before promotions and commerce: the promotions' calculation
 * service takes the alias "calculationService" over from it (carts keep their promotions), and
 * commerce then adds no calculation service of its own.
 */
@Configuration
@AutoConfigureBefore({PromotionModuleAutoConfiguration.class, CommerceModuleAutoConfiguration.class})
public class CommonTaxModuleAutoConfiguration {
    /**
     * The bean is published under both names, so code that injects "calculationService" receives
     * this tax-aware implementation, unless a later configuration (promotions) takes the alias.
     */
    @Bean(name = {"taxCalculationService", "calculationService"})
    @ConditionalOnMissingBean(name = "taxCalculationService")
    public TaxCalculationServiceImpl defaultTaxCalculationService(PriceService priceService,
                                                                  DiscountService discountService,
                                                                  TaxService taxService,
                                                                  CommerceI18NService i18NService,
                                                                  EntityService entityService,
                                                                  @Qualifier("defaultDeliveryModeCostResolverRegistry") NemesisBeanRegistry<String, DeliveryModeCostResolver> deliveryModeCostResolverRegistry,
                                                                  CartEntryPriceCalculatorChain cartEntryPriceCalculatorChain,
                                                                  List<CalculationInterceptor> calculationInterceptors,
                                                                  NemesisCommerceProperties nemesisCommerceProperties) {
        // Every dependency is passed through unchanged to the base calculation service's
        // constructor.
        return new TaxCalculationServiceImpl(priceService, discountService, taxService, i18NService, entityService, deliveryModeCostResolverRegistry, cartEntryPriceCalculatorChain, calculationInterceptors, nemesisCommerceProperties);
    }
}
