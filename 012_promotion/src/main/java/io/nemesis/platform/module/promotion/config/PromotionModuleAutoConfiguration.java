/*
 * Registers the promotion module's Spring beans, each a default that is skipped when a bean with
 * the name its condition checks already exists: a cart entry price calculator, promotion, result,
 * cart, calculation and discount services, a calculation interceptor, five mapper configurers, a
 * facade and six rule result action executors. The calculation and discount services and three of
 * the mapper configurers receive collaborators through their factory method parameters, while the
 * rest are built with no-argument constructors. The calculation, cart and discount services also
 * carry the general names calculationService, cartService and discountService. The class is
 * ordered before the commerce module's auto-configuration, so those names are already defined when
 * that configuration is processed.
 */
package io.nemesis.platform.module.promotion.config;

import io.nemesis.platform.core.bean.NemesisBeanRegistry;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.email.ContentProvider;
import io.nemesis.platform.core.service.filter.FilterService;
import io.nemesis.platform.module.brm.api.core.executor.RuleResultActionExecutor;
import io.nemesis.platform.module.commerce.config.CommerceModuleAutoConfiguration;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.interceptor.CalculationInterceptor;
import io.nemesis.platform.module.commerce.core.repository.jpa.discount.DiscountRepository;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculator;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculatorChain;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.price.TaxService;
import io.nemesis.platform.module.promotion.core.executor.impl.ChangeDeliveryModePromotionRuleResultActionExecutorImpl;
import io.nemesis.platform.module.promotion.core.executor.impl.FixedDiscountPromotionRuleResultActionExecutorImpl;
import io.nemesis.platform.module.promotion.core.executor.impl.FreeGiftPromotionRuleResultActionExecutorImpl;
import io.nemesis.platform.module.promotion.core.executor.impl.ProducBOGOFPromotionRuleResultActionExecutorImpl;
import io.nemesis.platform.module.promotion.core.executor.impl.ProductFixedPricePromotionRuleResultActionExecutorImpl;
import io.nemesis.platform.module.promotion.core.executor.impl.ProductPercentageDiscountPromotionRuleResultActionExecutorImpl;
import io.nemesis.platform.module.promotion.core.interceptor.PromotionCalculationInterceptor;
import io.nemesis.platform.module.promotion.core.service.PromotionsService;
import io.nemesis.platform.module.promotion.core.service.cart.impl.PromotionCalculationServiceImpl;
import io.nemesis.platform.module.promotion.core.service.cart.impl.PromotionCartEntryPriceCalculatorImpl;
import io.nemesis.platform.module.promotion.core.service.cart.impl.PromotionCartServiceImpl;
import io.nemesis.platform.module.promotion.core.service.discount.impl.PromotionDiscountServiceImpl;
import io.nemesis.platform.module.promotion.core.service.impl.PromotionResultServiceImpl;
import io.nemesis.platform.module.promotion.core.service.impl.PromotionsServiceImpl;
import io.nemesis.platform.module.promotion.facade.PromotionFacade;
import io.nemesis.platform.module.promotion.facade.conversion.PromotionCartMapperFactoryConfigurer;
import io.nemesis.platform.module.promotion.facade.conversion.PromotionDeliveryModeMapperFactoryConfigurer;
import io.nemesis.platform.module.promotion.facade.conversion.PromotionMapperFactoryConfigurer;
import io.nemesis.platform.module.promotion.facade.conversion.PromotionOrderEntryMapperFactoryConfigurer;
import io.nemesis.platform.module.promotion.facade.conversion.PromotionResultMapperFactoryConfigurer;
import io.nemesis.platform.module.promotion.facade.impl.PromotionFacadeImpl;

import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.zalando.jackson.datatype.money.MonetaryAmountFormatFactory;

/**
 * Because this class is processed before CommerceModuleAutoConfiguration, the definitions below,
 * including their alias names, are registered by the time that configuration's beans are
 * evaluated.
 */
@Configuration
@AutoConfigureBefore(CommerceModuleAutoConfiguration.class)
public class PromotionModuleAutoConfiguration {

    /**
     * Per-instance logger named after the runtime class, so a subclass logs under its own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    /**
     * Runs once after the configuration instance has been created and injected, and it only writes
     * a log line.
     */
    @PostConstruct
    public void init() {
        LOG.info("Initializing [promotion] module ...");
    }


    /**
     * Ordered.LOWEST_PRECEDENCE is Integer.MAX_VALUE, so when CartEntryPriceCalculator beans are
     * gathered in order, this one sorts after any with a smaller order value. The declared return
     * type is the interface, so the bean is matched as a CartEntryPriceCalculator.
     */
    @Order(Ordered.LOWEST_PRECEDENCE)
    @Bean(name = "promotionCartEntryPriceCalculator")
    @ConditionalOnMissingBean(name = "promotionCartEntryPriceCalculator")
    public CartEntryPriceCalculator defaultPromotionCartEntryPriceCalculator() {

        PromotionCartEntryPriceCalculatorImpl defaultPromotionCartEntryPriceCalculator = new PromotionCartEntryPriceCalculatorImpl();

        return defaultPromotionCartEntryPriceCalculator;
    }

    /**
     * The return type is the concrete class, so other beans can be wired by
     * PromotionResultServiceImpl itself. A replacement must be registered under the name
     * promotionResultService.
     */
    @Bean(name = "promotionResultService")
    @ConditionalOnMissingBean(name = "promotionResultService")
    public PromotionResultServiceImpl defaultPromotionResultService() {
        return new PromotionResultServiceImpl();
    }

    @Bean(name = "promotionsService")
    @ConditionalOnMissingBean(name = "promotionsService")
    public PromotionsServiceImpl defaultPromotionsServiceImpl() {

        PromotionsServiceImpl defaultPromotionsService = new PromotionsServiceImpl();

        return defaultPromotionsService;
    }

    /**
     * Built with no constructor arguments, and declared by its own class rather than as a
     * CalculationInterceptor.
     */
    @Bean(name = "promotionCalculationInterceptor")
    @ConditionalOnMissingBean(name = "promotionCalculationInterceptor")
    public PromotionCalculationInterceptor defaultPromotionCalculationInterceptor()
    {

        PromotionCalculationInterceptor promotionCalculationInterceptor = new PromotionCalculationInterceptor();

        return promotionCalculationInterceptor;
    }


    /**
     * The condition tests only promotionCalculationService, so an existing bean named
     * calculationService does not by itself stop this definition. Each qualifier selects a
     * collaborator by bean name or alias.
     */
    @Bean(name = {"promotionCalculationService", "calculationService"})
    @ConditionalOnMissingBean(name = "promotionCalculationService")
    public PromotionCalculationServiceImpl defaultPromotionCalculationServiceImpl(
            @Qualifier("entityService") final EntityService entityService,
            @Qualifier("commerceI18NService") final CommerceI18NService i18nService,
            @Qualifier("discountService") final DiscountService discountService,
            @Qualifier("priceService") final PriceService priceService,
            @Qualifier("taxService") final TaxService taxService,
            @Qualifier("defaultDeliveryModeCostResolverRegistry")
            final NemesisBeanRegistry<String, DeliveryModeCostResolver> deliveryModeCostResolverRegistry,
            @Qualifier("cartEntryPriceCalculatorChain")
            final CartEntryPriceCalculatorChain cartEntryPriceCalculatorChain,
            @Autowired(required = false) List<CalculationInterceptor> calculationInterceptors,
            final NemesisCommerceProperties nemesisCommerceProperties) {

        // The constructor takes the collaborators in a different order from the parameters (price,
        // discount, tax, i18n, entity, resolver registry, calculator chain, interceptors,
        // properties), so keep both lists aligned when editing. The discountService qualifier can
        // be satisfied by the promotion discount bean below through its alias. The optional
        // interceptor list holds every CalculationInterceptor bean in order, or null when there is
        // none.
        PromotionCalculationServiceImpl defaultCalculationService = new PromotionCalculationServiceImpl(priceService, discountService, taxService, i18nService, entityService,
                deliveryModeCostResolverRegistry, cartEntryPriceCalculatorChain, calculationInterceptors, nemesisCommerceProperties);

        return defaultCalculationService;
    }


    /**
     * Also published as cartService. The condition checks only promotionCartService, so a
     * cartService bean alone does not suppress it.
     */
    @Bean(name = {"promotionCartService", "cartService"})
    @ConditionalOnMissingBean(name = "promotionCartService")
    public PromotionCartServiceImpl defaultPromotionAbstractOrderServiceImpl() {

        PromotionCartServiceImpl defaultAbstractOrderService = new PromotionCartServiceImpl();

        return defaultAbstractOrderService;
    }


    /**
     * Declared as DiscountService and aliased discountService, the name the calculation service
     * above asks for by qualifier. Only a bean named promotionDiscountService suppresses this
     * default.
     */
    @Bean(name = {"promotionDiscountService", "discountService"})
    @ConditionalOnMissingBean(name = "promotionDiscountService")
    public DiscountService promotionsDiscountServiceImpl(
            @Qualifier("discountRepository") final DiscountRepository discountRepository,
            @Qualifier("commerceI18NService") final CommerceI18NService commerceI18NService,
            @Qualifier("entityService") final EntityService entityService,
            @Qualifier("priceService") final PriceService priceService,
            @Qualifier("filterService") final FilterService filterService) {


        // The repository, i18n, entity, price and filter services are passed in the same order as
        // the parameters.
        PromotionDiscountServiceImpl promotionsDiscountServiceImpl = new PromotionDiscountServiceImpl(discountRepository, commerceI18NService, entityService, priceService,
                filterService);



        return promotionsDiscountServiceImpl;
    }


    @Bean(name = "promotionResultMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "promotionResultMapperFactoryConfigurer")
    public MapperFactoryConfigurer defaultPromotionResultMapperFactoryConfigurer(
            @Lazy @Qualifier("commerceI18NService") final CommerceI18NService commerceI18nService,
            @Lazy @Qualifier("contentProvider") final ContentProvider contentProvider,
            @Lazy @Qualifier("entityService") final EntityService entityService,
            @Qualifier("monetaryAmountFormatFactory") MonetaryAmountFormatFactory monetaryAmountFormatFactory) {

        return new PromotionResultMapperFactoryConfigurer(commerceI18nService, contentProvider, entityService, monetaryAmountFormatFactory);
    }

    /**
     * The return type is the concrete class, unlike the result, order entry and delivery mode
     * configurers, which are declared as MapperFactoryConfigurer.
     */
    @Bean(name = "promotionMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "promotionMapperFactoryConfigurer")
    public PromotionMapperFactoryConfigurer defaultPromotionMapperFactoryConfigurer() {

        return new PromotionMapperFactoryConfigurer();
    }

    /**
     * promotionsService is injected lazily by name, so it resolves on first use to whichever bean
     * holds that name, by default the one defined above.
     */
    @Bean(name = "promotionCartMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "promotionCartMapperFactoryConfigurer")
    public PromotionCartMapperFactoryConfigurer defaultPromotionCartMapperFactoryConfigurer(
            @Lazy @Qualifier("promotionsService") final PromotionsService promotionsService) {

        return new PromotionCartMapperFactoryConfigurer(promotionsService);
    }

    /**
     * Needs no collaborators and is exposed only as a MapperFactoryConfigurer.
     */
    @Bean(name = "promotionOrderEntryMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "promotionOrderEntryMapperFactoryConfigurer")
    public MapperFactoryConfigurer defaultPromotionOrderEntryMapperFactoryConfigurer() {

        return new PromotionOrderEntryMapperFactoryConfigurer();
    }

    /**
     * The i18n service has no qualifier, so it is looked up by type, and only lazily on first use,
     * rather than when the configurer is built.
     */
    @Bean(name = "promotionDeliveryModeMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "promotionDeliveryModeMapperFactoryConfigurer")
    public MapperFactoryConfigurer defaultPromotionDeliveryModeMapperFactoryConfigurer(
            @Lazy final CommerceI18NService i18nService) {

        return new PromotionDeliveryModeMapperFactoryConfigurer(i18nService);
    }


    /**
     * The condition checks the alias promotionFacade rather than the first name
     * defaultPromotionFacade, so any existing bean called promotionFacade suppresses this one.
     */
    @Bean(name = {"defaultPromotionFacade", "promotionFacade"})
    @ConditionalOnMissingBean(name = "promotionFacade")
    public PromotionFacade defaultPromotionFacade() {

        return new PromotionFacadeImpl();
    }


    /**
     * Each executor below is built with its no-argument constructor and declared as
     * RuleResultActionExecutor, so all six are candidates whenever beans of that type are
     * collected. Each one has its own name condition, so one can be replaced without affecting the
     * others.
     */
    @Bean(name = "changeDeliveryModePromotionRuleResultActionExecutor")
    @ConditionalOnMissingBean(name = "changeDeliveryModePromotionRuleResultActionExecutor")
    public RuleResultActionExecutor defaultChangeDeliveryModePromotionRuleResultActionExecutorImpl() {
        return new ChangeDeliveryModePromotionRuleResultActionExecutorImpl();
    }

    /**
     * A replacement must use the exact name productBOGOFPromotionRuleResultActionExecutor given in
     * the condition.
     */
    @Bean(name = "productBOGOFPromotionRuleResultActionExecutor")
    @ConditionalOnMissingBean(name = "productBOGOFPromotionRuleResultActionExecutor")
    public RuleResultActionExecutor defaultProducBOGOFPromotionRuleResultActionExecutorImpl() {
        return new ProducBOGOFPromotionRuleResultActionExecutorImpl();
    }


    /**
     * Replaced only by a bean named fixedDiscountPromotionRuleResultActionExecutor. Any other
     * executor bean of the same type is added alongside it.
     */
    @Bean(name = "fixedDiscountPromotionRuleResultActionExecutor")
    @ConditionalOnMissingBean(name = "fixedDiscountPromotionRuleResultActionExecutor")
    public RuleResultActionExecutor defaultFixedDiscountPromotionRuleResultActionExecutorImpl() {
        return new FixedDiscountPromotionRuleResultActionExecutorImpl();
    }


    @Bean(name = "freeGiftPromotionRuleResultActionExecutor")
    @ConditionalOnMissingBean(name = "freeGiftPromotionRuleResultActionExecutor")
    public RuleResultActionExecutor defaultFreeGiftPromotionRuleResultActionExecutorImpl() {

        return new FreeGiftPromotionRuleResultActionExecutorImpl();
    }

    /**
     * Like its neighbours, it is created without arguments, so any collaborators it uses are not
     * supplied through this method.
     */
    @Bean(name = "productFixedPricePromotionRuleResultActionExecutor")
    @ConditionalOnMissingBean(name = "productFixedPricePromotionRuleResultActionExecutor")
    public RuleResultActionExecutor defaultProductFixedPricePromotionRuleResultActionExecutorImpl() {

        return new ProductFixedPricePromotionRuleResultActionExecutorImpl();
    }

    /**
     * The sixth and last executor, suppressed only by a bean named
     * productPercentageDiscountPromotionRuleResultActionExecutor.
     */
    @Bean(name = "productPercentageDiscountPromotionRuleResultActionExecutor")
    @ConditionalOnMissingBean(name = "productPercentageDiscountPromotionRuleResultActionExecutor")
    public RuleResultActionExecutor defaultProductPercentageDiscountPromotionRuleResultActionExecutorImpl() {

        return new ProductPercentageDiscountPromotionRuleResultActionExecutorImpl();
    }
}
