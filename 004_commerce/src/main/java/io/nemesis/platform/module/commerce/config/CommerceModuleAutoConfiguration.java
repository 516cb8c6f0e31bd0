/*
 * Registers the commerce module's default Spring beans (pricing, discounts, taxes, cart, checkout
 * flows, orders, payments, stock, delivery cost resolution and money formatting) and adds a
 * currency interceptor to Spring MVC. Nearly every bean method is guarded by
 * @ConditionalOnMissingBean on one of its names, so an application can supply its own
 * implementation by registering a bean under that name. Only the commerce currency resolver and
 * the delivery mode cost resolver registry are unguarded and always defined here. Several beans
 * are built from others: every CartEntryPriceCalculator bean forms one chain, and the territory
 * cost resolver plus every registry customizer fills the delivery cost registry, and both feed the
 * calculation service. Two strategy lists are collected from the injected ApplicationContext when
 * they are created, and @Lazy qualifiers defer lookup of the cart, delivery, site and i18n
 * services until their proxies are first used.
 */
package io.nemesis.platform.module.commerce.config;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.bean.NemesisBeanRegistry;
import io.nemesis.platform.core.bean.NemesisBeanRegistryCustomizer;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.mapper.catalog.Synchronizer;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.catalog.CatalogService;
import io.nemesis.platform.core.repository.jpa.i18n.CountryRepository;
import io.nemesis.platform.core.resolver.DefaultCurrencyResolver;
import io.nemesis.platform.core.resolver.EntityCodeResolver;
import io.nemesis.platform.core.resolver.EntityUrlResolver;
import io.nemesis.platform.core.service.category.CategoryService;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.filter.FilterService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.module.commerce.core.decorator.CartEntryDecorator;
import io.nemesis.platform.module.commerce.core.decorator.PickupStoreCartEntryDecorator;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.exception.payment.PaymentException;
import io.nemesis.platform.module.commerce.core.factory.CartEntryFactory;
import io.nemesis.platform.module.commerce.core.factory.CommerceMonetaryAmountFormatFactoryImpl;
import io.nemesis.platform.module.commerce.core.factory.impl.CartEntryFactoryImpl;
import io.nemesis.platform.module.commerce.core.generator.OrderEntityCodeResolver;
import io.nemesis.platform.module.commerce.core.interceptor.CalculationInterceptor;
import io.nemesis.platform.module.commerce.core.repository.jpa.discount.DiscountRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.commerce.core.resolver.CartEntryDimensionsResolver;
import io.nemesis.platform.module.commerce.core.resolver.impl.CartEntryDimensionsResolverImpl;
import io.nemesis.platform.module.commerce.core.resolver.impl.CommerceDefaultCurrencyResolverImpl;
import io.nemesis.platform.module.commerce.core.resolver.impl.ProductEntityUrlResolverImpl;
import io.nemesis.platform.module.commerce.core.service.address.impl.AddressVerificationServiceImpl;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculator;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.CartEntryPriceCalculatorChain;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.impl.CalculationServiceImpl;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.impl.CartEntryPriceCalculatorChainImpl;
import io.nemesis.platform.module.commerce.core.service.cart.calculation.impl.DefaultCartEntryPriceCalculator;
import io.nemesis.platform.module.commerce.core.service.cart.strategies.CartValidationStrategy;
import io.nemesis.platform.module.commerce.core.service.cart.strategies.impl.CartValidationStrategyImpl;
import io.nemesis.platform.module.commerce.core.service.catalog.impl.BatchCatalogServiceImpl;
import io.nemesis.platform.module.commerce.core.service.catalog.impl.CommerceCatalogVersionIdResolverStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.CheckoutInfoService;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.CheckoutFlowStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.impl.FixedCheckoutFlowStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.impl.NewCustomerCheckoutFlowStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.impl.PickUpInStoreCheckoutFlowStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.impl.SiteCheckoutFlowStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.impl.UiExperienceCheckoutFlowStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.impl.CartServiceImpl;
import io.nemesis.platform.module.commerce.core.service.checkout.pci.impl.ConfiguredCheckoutPciStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.pickup.PickupStrategy;
import io.nemesis.platform.module.commerce.core.service.checkout.pickup.impl.PickupStrategyImpl;
import io.nemesis.platform.module.commerce.core.service.checkout.strategy.impl.CheckoutInfoServiceImpl;
import io.nemesis.platform.module.commerce.core.service.customer.CheckoutCustomerStrategy;
import io.nemesis.platform.module.commerce.core.service.customer.impl.CheckoutCustomerStrategyImpl;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;
import io.nemesis.platform.module.commerce.core.service.delivery.impl.DefaultTerritoryDeliveryModeCostResolverImpl;
import io.nemesis.platform.module.commerce.core.service.delivery.impl.DeliveryServiceImpl;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.discount.impl.DiscountServiceImpl;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.i18n.impl.CommerceI18NServiceImpl;
import io.nemesis.platform.module.commerce.core.service.order.OrderService;
import io.nemesis.platform.module.commerce.core.service.order.impl.OrderServiceImpl;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.cancel.impl.OrderCancelServiceImpl;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.refund.OrderRefundService;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.refund.impl.OrderRefundServiceImpl;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.returns.OrderReturnService;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.returns.impl.OrderReturnServiceImpl;
import io.nemesis.platform.module.commerce.core.service.parcel.ParcelService;
import io.nemesis.platform.module.commerce.core.service.parcel.impl.ParcelServiceImpl;
import io.nemesis.platform.module.commerce.core.service.payment.CreditCardService;
import io.nemesis.platform.module.commerce.core.service.payment.HopPaymentProvider;
import io.nemesis.platform.module.commerce.core.service.payment.HopPaymentResult;
import io.nemesis.platform.module.commerce.core.service.payment.PaymentService;
import io.nemesis.platform.module.commerce.core.service.payment.impl.CreditCardServiceImpl;
import io.nemesis.platform.module.commerce.core.service.payment.impl.PaymentServiceImpl;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.price.TaxService;
import io.nemesis.platform.module.commerce.core.service.price.impl.NemesisExpensableEntityDefinitionComparator;
import io.nemesis.platform.module.commerce.core.service.price.impl.PriceServiceImpl;
import io.nemesis.platform.module.commerce.core.service.price.impl.TaxServiceImpl;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;
import io.nemesis.platform.module.commerce.core.service.product.impl.ProductServiceImpl;
import io.nemesis.platform.module.commerce.core.service.stock.StockService;
import io.nemesis.platform.module.commerce.core.service.stock.impl.StockServiceImpl;
import io.nemesis.platform.module.commerce.core.service.strategy.CartLookupStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.DeliveryAddressesLookupStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.DeliveryModeLookupStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.FindDiscountsStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.FindTaxStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.StockLevelStatusStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.impl.CheapestDeliveryModeLookupStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.impl.DeliveryAddressesLookupStrategyImpl;
import io.nemesis.platform.module.commerce.core.service.strategy.impl.FindOrderDiscountsStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.impl.FindOrderTaxStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.impl.PersistedCartLookupStrategy;
import io.nemesis.platform.module.commerce.core.service.strategy.impl.StockLevelStatusStrategyImpl;
import io.nemesis.platform.module.commerce.core.service.user.CommerceAccountService;
import io.nemesis.platform.module.commerce.core.service.user.impl.CommerceAccountServiceImpl;
import io.nemesis.platform.module.commerce.core.service.variant.VariantsService;
import io.nemesis.platform.module.commerce.core.service.variant.impl.VariantsServiceImpl;
import io.nemesis.platform.module.commerce.core.service.warehouse.WarehouseService;
import io.nemesis.platform.module.commerce.core.service.warehouse.impl.WarehouseServiceImpl;
import io.nemesis.platform.module.commerce.facade.checkout.CheckoutInfoFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentModeDto;
import io.nemesis.platform.module.commerce.facade.payment.PaymentFacade;
import io.nemesis.platform.module.commerce.facade.payment.dto.CashOnDeliveryPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.storefront.interceptor.CurrencyInterceptor;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.persistence.EntityManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Primary;
import org.springframework.core.annotation.Order;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.zalando.jackson.datatype.money.MonetaryAmountFormatFactory;

@Configuration
@EnableConfigurationProperties(NemesisCommerceProperties.class)
public class CommerceModuleAutoConfiguration implements WebMvcConfigurer {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    public static final Integer BASE_ID_DISCRIMINATOR = 0;

    @Resource
    public ApplicationContext context;

    @PostConstruct
    public void init() {
        // Runs once, after injection into this configuration instance has finished.
        LOG.info("Initializing [commerce] module ...");
    }

    /**
     * Collaborator beans
     *
     */

    @Bean(name = "purchased_orderentityCodeResolver")
    @ConditionalOnMissingBean(name = "purchased_orderentityCodeResolver")
    public EntityCodeResolver defaultEntityCodeResolver(
            final NemesisCommerceProperties nemesisCommerceProperties,
            @Qualifier("entityMixInModel")
            final ReflectionMixInModel mixInModel,
            @Qualifier("entityManagerFactory")
            final EntityManagerFactory entityManagerFactory
    ) throws ClassNotFoundException {
        // Registered as purchased_orderentityCodeResolver, and that name is also the one the
        // condition checks. It receives the commerce properties, the mix-in model qualified as
        // entityMixInModel, and the JPA entityManagerFactory. The method declares
        // ClassNotFoundException, so if the constructor throws it, creation of this bean fails.
        return new OrderEntityCodeResolver(nemesisCommerceProperties, mixInModel, entityManagerFactory);
    }

    @Bean(name = {"commerceI18NService", "i18NService"})
    @ConditionalOnMissingBean(name = "commerceI18NService")
    public CommerceI18NService defaultCommerceI18NService(@Qualifier("sessionService") final SessionService sessionService,
                                                           @Qualifier("countryRepository") final CountryRepository countryRepository,
                                                           @Qualifier("siteService") SiteService siteService,
                                                           @Qualifier("commerceDefaultCurrencyResolver") DefaultCurrencyResolver defaultCurrencyResolver,
                                                           @Qualifier("entityMixInModel") ReflectionMixInModel mixInModel) {
        // Exposed as commerceI18NService with the alias i18NService, but the condition checks only
        // the first name. The product URL resolver and the money format factory below qualify by
        // i18NService, so they receive this bean through the alias. The currency resolver is taken
        // by the commerceDefaultCurrencyResolver qualifier, so the @Order on that bean plays no
        // part here.
        return new CommerceI18NServiceImpl(sessionService, countryRepository, siteService, defaultCurrencyResolver, mixInModel);
    }

    @Bean(name = {"defaultFindDiscountStrategies", "findDiscountStrategies"})
    @ConditionalOnMissingBean(name = "findDiscountStrategies")
    protected List<FindDiscountsStrategy> defaultFindDiscountStrategies() {
        // Collects every bean assignable to the concrete FindOrderDiscountsStrategy class, not the
        // FindDiscountsStrategy interface, when this bean is created. It returns the map values as
        // a list, and the raw List cast bridges the concrete element type to the declared
        // interface type. With no matching beans the list is empty. The
        // findOrderDiscountValuesStrategy bean below is normally one match, and getBeansOfType
        // creates it if it does not exist yet. The condition checks the alias
        // findDiscountStrategies.
        return (List) context.getBeansOfType(FindOrderDiscountsStrategy.class)
                .entrySet()
                .stream()
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());
    }

    @Bean(name = {"defaultFindTaxStrategies", "findTaxStrategies"})
    @ConditionalOnMissingBean(name = "findTaxStrategies")
    protected List<FindTaxStrategy> defaultFindTaxStrategies() {
        // Same lookup as the discount list, over beans assignable to FindOrderTaxStrategy, such as
        // defaultFindOrderTaxStrategy below. The condition checks the alias findTaxStrategies.
        return (List) context.getBeansOfType(FindOrderTaxStrategy.class)
                .entrySet()
                .stream()
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());
    }

    @Bean(name = {"defaultSingleStepCheckoutFlowStrategy", "singleStepCheckoutFlowStrategy"})
    @ConditionalOnMissingBean(name = "singleStepCheckoutFlowStrategy")
    protected CheckoutFlowStrategy defaultSingleStepCheckoutFlowStrategy() {
        // Each call builds a new FixedCheckoutFlowStrategy and sets its checkout flow to SINGLE.
        // The multi-step bean below differs only in the flow value.
        final FixedCheckoutFlowStrategy fixedCheckoutFlowStrategy = new FixedCheckoutFlowStrategy();
        fixedCheckoutFlowStrategy.setCheckoutFlow(CheckoutFlowEnumDefinition.Values.SINGLE);
        return fixedCheckoutFlowStrategy;
    }

    @Bean(name = {"defaultMultiStepCheckoutFlowStrategy", "multiStepCheckoutFlowStrategy"})
    @ConditionalOnMissingBean(name = "multiStepCheckoutFlowStrategy")
    protected CheckoutFlowStrategy defaultMultiStepCheckoutFlowStrategy() {
        // Same construction as the single-step bean, but with MULTISTEP. Several
        // CheckoutFlowStrategy beans exist in this class, so consumers must select this one by
        // name or qualifier, not by type alone.
        final FixedCheckoutFlowStrategy fixedCheckoutFlowStrategy = new FixedCheckoutFlowStrategy();
        fixedCheckoutFlowStrategy.setCheckoutFlow(CheckoutFlowEnumDefinition.Values.MULTISTEP);
        return fixedCheckoutFlowStrategy;
    }

    @Bean("commerceCatalogVersionIdResolverStrategy")
    @ConditionalOnMissingBean(name = "commerceCatalogVersionIdResolverStrategy")
    public CommerceCatalogVersionIdResolverStrategy defaultCommerceCatalogVersionPkResolverStrategy(
            @Qualifier("siteService")
            final SiteService siteService,
            @Qualifier("catalogVersionRepository")
            final CatalogVersionRepository catalogVersionRepository) {
        // Combines the site service with the catalog version repository. Both are chosen by
        // qualifier, so other beans of the same types cause no ambiguity.
        return new CommerceCatalogVersionIdResolverStrategy(siteService, catalogVersionRepository);
    }

    @Bean(CatalogService.NAME)
    @ConditionalOnMissingBean(name = CatalogService.NAME)
    public CatalogService defaultCatalogService(
            @Qualifier("entityService")
            final EntityService entityService,
            @Qualifier("catalogVersionRepository")
            final CatalogVersionRepository catalogVersionRepository,
            @Qualifier(Synchronizer.NAME)
            final Synchronizer synchronizer) {
        // Both the bean name and the condition use the CatalogService.NAME constant, so a
        // replacement must register under that same constant. The batch implementation receives
        // the entity service, the catalog version repository and the synchronizer registered as
        // Synchronizer.NAME.
        return new BatchCatalogServiceImpl(entityService, catalogVersionRepository, synchronizer);
    }

    @Order(Integer.MAX_VALUE - 1)
    @Bean(name = {"commerceDefaultCurrencyResolver", "defaultCurrencyResolver"})
    public DefaultCurrencyResolver defaultCommerceCurrencyResolver() {
        // Has no missing-bean condition, so it is always registered as
        // commerceDefaultCurrencyResolver with the alias defaultCurrencyResolver.
        // @Order(Integer.MAX_VALUE - 1) places it near the end whenever DefaultCurrencyResolver
        // beans are injected as an ordered collection. For example, a resolver with @Order(5)
        // comes before it, and only one with @Order(Integer.MAX_VALUE) comes after it.
        return new CommerceDefaultCurrencyResolverImpl();
    }

    @Bean(name = "addressVerificationService")
    @ConditionalOnMissingBean(name = "addressVerificationService")
    public AddressVerificationServiceImpl defaultAddressVerificationServiceImpl() {
        // The return type is the concrete AddressVerificationServiceImpl, so injection points can
        // match the implementation class as well as the types it implements.
        return new AddressVerificationServiceImpl();
    }

    @Bean(name = "parcelService")
    @ConditionalOnMissingBean(name = "parcelService")
    public ParcelService defaultParcelService() {
        // Created with the no-argument constructor; no collaborators are passed in this method.
        return new ParcelServiceImpl();
    }

    /**
     * Calculations
     */

    @Bean(name = {"cartEntryDimensionsResolver"})
    @ConditionalOnMissingBean(name = "cartEntryDimensionsResolver")
    public CartEntryDimensionsResolver defaultCartEntryDimensionsResolver() {
        // Created with no collaborators; the condition checks the bean's only name.
        return new CartEntryDimensionsResolverImpl();
    }

    @Order(Integer.MIN_VALUE)
    @Bean(name = {"defaultCartEntryPriceCalculator"})
    @ConditionalOnMissingBean(name = "defaultCartEntryPriceCalculator")
    public CartEntryPriceCalculator defaultCartEntryPriceCalculator(
            @Qualifier("priceService")
            PriceService priceService
    ) {
        // @Order(Integer.MIN_VALUE) puts this calculator first in the
        // List<CartEntryPriceCalculator> that the chain below receives. For example, if a custom
        // calculator is annotated @Order(10), the chain gets [this default, custom]. An
        // unannotated calculator sorts after both. It receives the priceService bean by qualifier.
        return new DefaultCartEntryPriceCalculator(priceService);
    }

    @Bean(name = "cartEntryPriceCalculatorChain")
    @ConditionalOnMissingBean(name = "cartEntryPriceCalculatorChain")
    public CartEntryPriceCalculatorChain defaultCartEntryPriceCalculatorChain(
            @Autowired List<CartEntryPriceCalculator> cartEntryPriceCalculators) {
        // Spring injects every CartEntryPriceCalculator bean, sorted by @Order, so adding a
        // calculator bean extends the chain without changing this method. The default calculator
        // above is normally the first element.
        return new CartEntryPriceCalculatorChainImpl(cartEntryPriceCalculators);
    }

    @Bean(name = "calculationService")
    @ConditionalOnMissingBean(name = "calculationService")
    public CalculationServiceImpl defaultCalculationServiceImpl(
            @Qualifier("entityService")
                    EntityService entityService,
            @Qualifier("commerceI18NService")
                    CommerceI18NService i18nService,
            @Qualifier("discountService")
                    DiscountService discountService,
            @Qualifier("priceService")
                    PriceService priceService,
            @Qualifier("taxService")
                    TaxService taxService,
            @Qualifier("defaultDeliveryModeCostResolverRegistry")
                    NemesisBeanRegistry<String, DeliveryModeCostResolver> deliveryModeCostResolverRegistry,
            @Qualifier("cartEntryPriceCalculatorChain")
                    CartEntryPriceCalculatorChain cartEntryPriceCalculatorChain,
            @Autowired(required = false)
                    List<CalculationInterceptor> calculationInterceptors,
                    NemesisCommerceProperties nemesisCommerceProperties
            ){
        // Gathers price, discount, tax and i18n services, entity access, the delivery cost
        // registry and the calculator chain. The interceptor list is optional: if no
        // CalculationInterceptor bean exists, Spring passes null instead of failing. The
        // properties argument has no qualifier and resolves by type from the
        // @EnableConfigurationProperties binding. The constructor takes its arguments in a
        // different order from the parameters here, so keep both lists in step when adding a
        // collaborator.
        return new CalculationServiceImpl(priceService, discountService, taxService, i18nService,
                entityService, deliveryModeCostResolverRegistry, cartEntryPriceCalculatorChain, calculationInterceptors, nemesisCommerceProperties);
    }

    /**
     * Checkout
     */

    /**
     * Generic cart validation strategy. It can be replaced by registering
     * another {@link CartValidationStrategy} bean under the same name.
     *
     */
    @Bean(name = "cartValidationStrategy")
    @ConditionalOnMissingBean(name = "cartValidationStrategy")
    public CartValidationStrategy defaultDefaultCartValidationStrategy() {
        return new CartValidationStrategyImpl();
    }

    @Bean(name = {"persistedCartLookupStrategy", "cartLookupStrategy"})
    @ConditionalOnMissingBean(name = "cartLookupStrategy")
    public CartLookupStrategy defaultPersistedCartLookupStrategy() {
        // Registered as persistedCartLookupStrategy with the alias cartLookupStrategy. The
        // condition checks the alias, so a bean named cartLookupStrategy prevents this one from
        // being created.
        return new PersistedCartLookupStrategy();
    }

    @Bean(name = {"newCustomerCheckoutFlowStrategy"})
    @ConditionalOnMissingBean(name = "newCustomerCheckoutFlowStrategy")
    public NewCustomerCheckoutFlowStrategy defaultNewCustomerCheckoutFlowStrategy() {
        // The return type is the concrete class, so this strategy can be injected by its own class
        // even though several CheckoutFlowStrategy beans coexist.
        return new NewCustomerCheckoutFlowStrategy();
    }

    @Bean(name = {"pickUpInStoreCheckoutFlowStrategy"})
    @ConditionalOnMissingBean(name = "pickUpInStoreCheckoutFlowStrategy")
    public PickUpInStoreCheckoutFlowStrategy defaultPickUpInStoreCheckoutFlowStrategy() {
        // Like the new-customer strategy, this one is exposed by its concrete class and created
        // with no collaborators passed in.
        return new PickUpInStoreCheckoutFlowStrategy();
    }

    @Bean(name = {"siteCheckoutFlowStrategy"})
    @ConditionalOnMissingBean(name = "siteCheckoutFlowStrategy")
    public SiteCheckoutFlowStrategy defaultSiteCheckoutFlowStrategy() {
        // Also exposed by its concrete class. The condition checks the same single name the bean
        // is registered under.
        return new SiteCheckoutFlowStrategy();
    }

    @Bean(name = {"uiExperienceCheckoutFlowStrategy", "checkoutFlowStrategy"})
    @ConditionalOnMissingBean(name = "uiExperienceCheckoutFlowStrategy")
    public UiExperienceCheckoutFlowStrategy defaultUiExperienceCheckoutFlowStrategy() {
        // Also aliased checkoutFlowStrategy, but the condition checks only
        // uiExperienceCheckoutFlowStrategy and not the alias that consumers may look up.
        return new UiExperienceCheckoutFlowStrategy();
    }


    /**
     * Cart
     */
    @Bean(name = {"defaultCartService", "cartService"})
    @ConditionalOnMissingBean(name = "cartService")
    public CartService defaultCartServiceImpl() {
        // Primary name defaultCartService, alias cartService. The condition checks cartService,
        // the name the territory cost resolver below qualifies by.
        return new CartServiceImpl();
    }

    /**
     * Checkout
     */
    @Bean(name = "checkoutInfoService")
    @ConditionalOnMissingBean(name = "checkoutInfoService")
    public CheckoutInfoService defaultCheckoutInfoServiceImpl() {
        // Created with no collaborators passed; the condition checks its only name,
        // checkoutInfoService.
        return new CheckoutInfoServiceImpl();
    }

    @Bean(name = "checkoutPciStrategy")
    @ConditionalOnMissingBean(name = "checkoutPciStrategy")
    public ConfiguredCheckoutPciStrategy defaultConfiguredCheckoutPciStrategy() {
        // The return type is the concrete ConfiguredCheckoutPciStrategy, which makes the
        // implementation class available for injection by type.
        return new ConfiguredCheckoutPciStrategy();
    }

    @Bean(name = "pickupStrategy")
    @ConditionalOnMissingBean(name = "pickupStrategy")
    public PickupStrategy defaultDefaultPickupStrategyImpl() {
        // Registered as pickupStrategy and created with no collaborators passed here.
        return new PickupStrategyImpl();
    }


    @Bean(name = "checkoutCustomerStrategy")
    @ConditionalOnMissingBean(name = "checkoutCustomerStrategy")
    public CheckoutCustomerStrategy defaultDefaultCheckoutCustomerStrategy() {
        // Registered as checkoutCustomerStrategy and created with the no-argument constructor.
        return new CheckoutCustomerStrategyImpl();
    }

    /**
     * Delivery
     */
    @Bean(name = {"defaultDeliveryServiceImpl", "deliveryService"})
    @ConditionalOnMissingBean(name = "deliveryService")
    public DeliveryService defaultDefaultDeliveryService() {
        // Primary name defaultDeliveryServiceImpl, alias deliveryService. The condition checks
        // deliveryService, the qualifier the territory cost resolver uses lazily.
        return new DeliveryServiceImpl();
    }

    /**
     * Discounts
     */
    @Bean(name = {"defaultDiscountService", "discountService"})
    @ConditionalOnMissingBean(name = "discountService")
    public DiscountService defaultDiscountServiceImpl(@Qualifier("discountRepository") final DiscountRepository discountRepository,
                                                      @Qualifier("commerceI18NService") final CommerceI18NService commerceI18NService,
                                                      @Qualifier("entityService") final EntityService entityService,
                                                      @Qualifier("priceService") final PriceService priceService,
                                                      @Qualifier("filterService")
                                                      FilterService filterService) {
        // Unlike most beans here, this one receives its collaborators through the constructor,
        // each by qualifier: the discount repository, commerce i18n, entity, price and filter
        // services. The calculation service depends on this bean, and this bean depends on
        // priceService, so priceService is created before both.
        return new DiscountServiceImpl(discountRepository, commerceI18NService, entityService, priceService, filterService);
    }

    /**
     * Taxes
     */
    @Bean(name = {"defaultTaxService", "taxService"})
    @ConditionalOnMissingBean(name = "taxService")
    public TaxService defaultTaxService() {
        // The condition checks taxService, the qualifier the calculation service uses to receive
        // this bean.
        return new TaxServiceImpl();
    }

    /**
     * Orders
     */
    @Bean(name = "cartEntryFactory")
    @ConditionalOnMissingBean(name = "cartEntryFactory")
    public CartEntryFactory defaultCartEntryFactory() {
        // Registered as cartEntryFactory and created with no collaborators passed in.
        return new CartEntryFactoryImpl();
    }

    @Bean(name = "orderService")
    @ConditionalOnMissingBean(name = "orderService")
    public OrderService defaultOrderServiceImpl() {
        // Registered as orderService and created with the no-argument constructor.
        return new OrderServiceImpl();
    }

    /**
     * Order management
     */
    @Bean(name = "orderCancelService")
    @ConditionalOnMissingBean(name = "orderCancelService")
    public OrderCancelServiceImpl defaultOrderCancelServiceImpl() {
        // The return type is the concrete OrderCancelServiceImpl, whereas the refund and return
        // services below expose only their interfaces at the method level.
        return new OrderCancelServiceImpl();
    }

    @Bean(name = "orderRefundService")
    @ConditionalOnMissingBean(name = "orderRefundService")
    public OrderRefundService defaultOrderRefundServiceImpl() {
        // Registered as orderRefundService; the condition checks that same name.
        return new OrderRefundServiceImpl();
    }

    @Bean(name = "orderReturnService")
    @ConditionalOnMissingBean(name = "orderReturnService")
    public OrderReturnService defaultOrderReturnServiceImpl() {
        // Registered as orderReturnService; the condition checks that same name.
        return new OrderReturnServiceImpl();
    }

    /**
     * Payments
     */

    @Bean(name = "creditCardService")
    @ConditionalOnMissingBean(name = "creditCardService")
    public CreditCardService defaultCreditCardServiceImpl() {
        // Registered as creditCardService and created with no collaborators passed here.
        return new CreditCardServiceImpl();
    }

    @Bean(name = "paymentService")
    @ConditionalOnMissingBean(name = "paymentService")
    public PaymentService defaultPaymentServiceImpl() {
        // Registered as paymentService and created with the no-argument constructor.
        return new PaymentServiceImpl();
    }

    /**
     * Prices
     */

    @Bean(name = "priceService")
    @ConditionalOnMissingBean(name = "priceService")
    public PriceService defaultCommercePriceService() {
        // Registered as priceService, the qualifier used by the default cart entry calculator, the
        // discount service and the calculation service. A replacement under this name is therefore
        // picked up by all three.
        return new PriceServiceImpl();
    }

    @Bean(name = "nemesisExpensableEntityDefinitionComparator")
    @ConditionalOnMissingBean(name = "nemesisExpensableEntityDefinitionComparator")
    public NemesisExpensableEntityDefinitionComparator defaultNemesisExpensableEntityDefinitionComparator(@Qualifier("commerceI18NService")
                                                                                                           final CommerceI18NService commerceI18NService) {
        // Receives the commerce i18n service by its primary name, commerceI18NService, not by the
        // i18NService alias.
        return new NemesisExpensableEntityDefinitionComparator(commerceI18NService);
    }

    @Bean(name = "productService")
    @ConditionalOnMissingBean(name = "productService")
    public ProductService defaultProductServiceImpl() {
        // Registered as productService and created with no collaborators passed in.
        return new ProductServiceImpl();
    }

    @Bean(name = "stockService")
    @ConditionalOnMissingBean(name = "stockService")
    public StockService defaultStockServiceImpl() {
        // Registered as stockService and created with the no-argument constructor.
        return new StockServiceImpl();
    }


    /**
     * Strategy
     */
    @Bean(name = {"defaultDeliveryAddressLookupStrategy", "deliveryAddressLookupStrategy"})
    @ConditionalOnMissingBean(name = "deliveryAddressLookupStrategy")
    public DeliveryAddressesLookupStrategy defaultDeliveryAddressesLookupStrategy() {
        // Primary name defaultDeliveryAddressLookupStrategy. The condition checks the alias
        // deliveryAddressLookupStrategy.
        return new DeliveryAddressesLookupStrategyImpl();
    }

    @Bean(name = {"cheapestDeliveryModeLookupStrategy", "deliveryModeLookupStrategy"})
    @ConditionalOnMissingBean(name = "deliveryModeLookupStrategy")
    public DeliveryModeLookupStrategy defaultCheapestDeliveryModeLookupStrategy() {
        // Primary name cheapestDeliveryModeLookupStrategy. The condition checks the alias
        // deliveryModeLookupStrategy, so a bean under that alias prevents this default from being
        // created.
        return new CheapestDeliveryModeLookupStrategy();
    }

    @Bean(name = "stockLevelStatusStrategy")
    @ConditionalOnMissingBean(name = "stockLevelStatusStrategy")
    public StockLevelStatusStrategy defaultStockLevelStatusStrategy(EntityService entityService) {
        // EntityService is resolved by type with no qualifier, unlike the other EntityService
        // injections in this class, which all use the entityService qualifier.
        return new StockLevelStatusStrategyImpl(entityService);
    }

    @Bean(name = "findOrderDiscountValuesStrategy")
    @ConditionalOnMissingBean(name = "findOrderDiscountValuesStrategy")
    public FindOrderDiscountsStrategy defaultFindOrderDiscountValuesStrategy() {
        // This bean is collected by the findDiscountStrategies list above. If it is replaced by a
        // bean of an unrelated type under the same name, that list no longer contains it.
        return new FindOrderDiscountsStrategy();
    }

    @Bean(name = "defaultFindOrderTaxStrategy")
    @ConditionalOnMissingBean(name = "defaultFindOrderTaxStrategy")
    public FindOrderTaxStrategy defaultFindOrderTaxStrategy() {
        // Collected by the findTaxStrategies list above. Its bean name differs from the pattern
        // used for the discount strategy, so replace it under defaultFindOrderTaxStrategy.
        return new FindOrderTaxStrategy();
    }

    @Bean(name = "productEntityUrlResolver")
    @ConditionalOnMissingBean(name = "productEntityUrlResolver")
    public EntityUrlResolver<ProductEntityDefinition> defaultProductEntityUrlResolver(@Qualifier("i18NService") I18NService i18NService,
                                                                                      @Qualifier("categoryService") CategoryService categoryService,
                                                                                      @Qualifier("siteService") SiteService siteService,
                                                                                      @Qualifier("entityService") EntityService entityService) {
        // The constructor takes entityService before siteService, the reverse of the parameter
        // order here. i18NService is resolved through the alias on the commerce i18n bean.
        return new ProductEntityUrlResolverImpl(i18NService, categoryService, entityService, siteService);
    }

    @Bean(name = "commerceAccountService")
    @ConditionalOnMissingBean(name = "commerceAccountService")
    public CommerceAccountService defaultCommerceCustomerAccountServiceImpl() {
        // Registered as commerceAccountService and created with no collaborators passed.
        return new CommerceAccountServiceImpl();
    }

    @Bean(name = "pickupStoreCartEntryDecorator")
    @ConditionalOnMissingBean(name = "pickupStoreCartEntryDecorator")
    public CartEntryDecorator defaultPickupStoreCartEntryDecorator() {
        // Declared as the CartEntryDecorator interface, so it is one of possibly several decorator
        // beans of that type.
        return new PickupStoreCartEntryDecorator();
    }

    @Bean(name = "variantsService")
    @ConditionalOnMissingBean(name = "variantsService")
    public VariantsService defaultVariantsService() {
        // Registered as variantsService and created with the no-argument constructor.
        return new VariantsServiceImpl();
    }

    @Bean(name = "warehouseService")
    @ConditionalOnMissingBean(name = "warehouseService")
    public WarehouseService defaultWarehouseServiceImpl() {
        // Registered as warehouseService and created with no collaborators passed here.
        return new WarehouseServiceImpl();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Adds the currency interceptor to every request path except those under /view/ and
        // /upload/. Calling defaultCurrencyInterceptor() here goes through the @Configuration
        // proxy, so the interceptor registered is the container's singleton and not a fresh
        // instance.
        registry.addInterceptor(defaultCurrencyInterceptor())
                .excludePathPatterns("/view/**", "/upload/**");
    }

    @Bean(name = "currencyInterceptor")
    @ConditionalOnMissingBean(name = "currencyInterceptor")
    public CurrencyInterceptor defaultCurrencyInterceptor() {
        // Created with no constructor arguments; its only use in this class is the registration in
        // addInterceptors.
        return new CurrencyInterceptor();
    }

    /**
     * Default Territory Based Delivery Mode Cost Resolvers
     */

    @Bean(name = "defaultTerritoryDeliveryModeCostResolverImpl")
    @ConditionalOnMissingBean(name = "defaultTerritoryDeliveryModeCostResolverImpl")
    public DeliveryModeCostResolver defaultTerritoryDeliveryModeCostResolverImpl(
            @Lazy
            @Qualifier("cartService")
                    CartService cartService,
            @Lazy
            @Qualifier("deliveryService")
                    DeliveryService deliveryService
    ) {
        // Both services arrive as @Lazy proxies, so building this resolver does not create the
        // cart or delivery service. The real beans are looked up on the first call through each
        // proxy.
        return new DefaultTerritoryDeliveryModeCostResolverImpl(cartService, deliveryService);
    }

    @Bean(name = "defaultTerritoryDeliveryBeanRegistryCustomizer")
    @ConditionalOnMissingBean(name = "defaultTerritoryDeliveryBeanRegistryCustomizer")
    public NemesisBeanRegistryCustomizer<String, DeliveryModeCostResolver> defaultTerritoryDeliveryBeanRegistryCustomizer(
            @Qualifier("defaultTerritoryDeliveryModeCostResolverImpl")
                    DeliveryModeCostResolver deliveryModeCostResolver
    ) {
        // Returns a lambda that registers the territory resolver under the key "default" when the
        // registry runs its customizers.
        return registry -> registry.register("default", deliveryModeCostResolver);
    }

    @Bean(name = "defaultDeliveryModeCostResolverRegistry")
    public NemesisBeanRegistry<String, DeliveryModeCostResolver> defaultDeliveryModeCostResolverRegistry(
            @Qualifier("defaultTerritoryDeliveryModeCostResolverImpl")
                    DeliveryModeCostResolver defaultCostResolver,
            List<NemesisBeanRegistryCustomizer<String, DeliveryModeCostResolver>> customizers
    ) {
        // The territory resolver goes into the registry's constructor and, through the customizer
        // above, is also registered under "default". No missing-bean condition guards this bean,
        // so it is always defined here.
        final NemesisBeanRegistry<String, DeliveryModeCostResolver> result = new NemesisBeanRegistry<>(defaultCostResolver);
        // Guards against a null list. Each customizer then runs once, in the order Spring injects
        // them, against this same registry instance before it is returned.
        if (customizers != null) {
            customizers.forEach(c -> c.customize(result));
        }
        return result;
    }

    /**
     * monetaryAmountFormat
     */

    @Primary
    @Bean(name = {"commerceMonetaryAmountFormatFactory", "monetaryAmountFormatFactory"})
    @ConditionalOnMissingBean(name = "commerceMonetaryAmountFormatFactory")
    public MonetaryAmountFormatFactory defaultCommerceMonetaryAmountFormatFactory(
            final NemesisPlatformProperties nemesisPlatformProperties,
            @Lazy
            @Qualifier("siteService")
                    SiteService<CommerceSiteEntityDefinition> siteService,
            @Lazy
            @Qualifier("i18NService")
                    I18NService i18NService
    ) {
        // @Primary makes this factory the one chosen when a MonetaryAmountFormatFactory is
        // injected by type and other candidates exist. The site and i18n services are @Lazy
        // proxies, so this factory can be created without creating those services first.
        return new CommerceMonetaryAmountFormatFactoryImpl(nemesisPlatformProperties, i18NService, siteService);
    }

    /**
     * Hop
     */

    @Bean(name = "cashOnDeliveryHopPaymentProvider")
    @ConditionalOnMissingBean(name = "cashOnDeliveryHopPaymentProvider")
    public HopPaymentProvider defaultCashOnDeliveryHopPaymentProvider(
            @Qualifier("paymentModeRepository")
                    PaymentModeRepository paymentModeRepository,
            @Qualifier("platformFormattingConversionService")
                    PlatformFormattingConversionService conversionService,
            @Qualifier("siteService")
                    SiteService siteService,
            @Qualifier("dtoFacade")
                    DtoFacade dtoFacade,
            @Qualifier("paymentFacade")
                    PaymentFacade paymentFacade,
            @Qualifier("checkoutInfoFacade")
                    CheckoutInfoFacade checkoutInfoFacade
    ) {
        // An anonymous implementation that uses the injected repository, conversion service, site
        // service and facades; it keeps no fields of its own between calls.
        return new HopPaymentProvider() {
            @Override
            public String getHopChargeUrl() {
                // Builds the charge URL by passing the fixed path /payment/hop/perform to the site
                // service's getRelativePath.
                return siteService.getRelativePath("/payment/hop/perform");
            }

            @Override
            public HopPaymentResult beginHopPayment(String paymentModeId) {
                // Finds the payment mode whose code equals paymentModeId and converts it to a
                // PaymentModeDto.
                final PaymentModeDto paymentModeDto = conversionService.convert(paymentModeRepository.findByCode(paymentModeId), PaymentModeDto.class);
                CashOnDeliveryPaymentInfoDtoDefinition paymentInfoDto = dtoFacade.create(CashOnDeliveryPaymentInfoDtoDefinition.class);
                paymentInfoDto.setPaymentMode(paymentModeDto);
                // The facade creates the payment info from the DTO that carries the mode. Its
                // returned code is needed on the next line, so these steps must run in this order.
                PaymentInfoDtoDefinition newPaymentInfo = paymentFacade.createPaymentInfo(paymentInfoDto);
                // Records the new payment info's code as the current checkout's payment details.
                checkoutInfoFacade.setPaymentDetails(newPaymentInfo.getCode());
                // Always reports success with an empty list; a failure in the steps above surfaces
                // only as an exception.
                return new HopPaymentResult(true, Collections.emptyList());
            }

            @Override
            public PaymentInfoDtoDefinition getHopPaymentInfo(String token, String paymentModeId) throws PaymentException {
                return null;
            }

            @Override
            public HopPaymentResult completeHopPayment() {
                return new HopPaymentResult(true, "", Collections.emptyList());
            }
        };
    }
}
