/*
 * Registers the commerce module's default Spring beans: JCache regions, cache-key contributors,
 * mapper configurers and the facade implementations. Every bean method carries
 * @ConditionalOnMissingBean on a name, so an application that defines a bean with that name
 * replaces the default and the method is skipped. Several beans get a specific name plus an alias,
 * and other beans here look them up through @Qualifier; for example, the currency contributor
 * built below is injected into the cache key generator by its alias. Most services passed to
 * mapper configurers are marked @Lazy, so the configurers can be built before those services are.
 * The bean methods read neither instance field and hold no shared state.
 */
package io.nemesis.platform.module.commerce.config;

import io.nemesis.platform.core.cache.CustomCacheKeyContributor;
import io.nemesis.platform.core.cache.DefaultCacheKeyGenerator;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.repository.jpa.media.MediaRepository;
import io.nemesis.platform.core.repository.jpa.user.AddressRepository;
import io.nemesis.platform.core.resolver.UrlResolver;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.fs.FileStorageService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.core.service.location.LocationService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.breadcrumb.BreadcrumbBuilder;
import io.nemesis.platform.facade.cache.CatalogableVersionsCacheKeyContributor;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.discount.DiscountService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;
import io.nemesis.platform.module.commerce.core.service.stock.StockService;
import io.nemesis.platform.module.commerce.facade.breadcrumb.conversion.ProductBreadcrumbMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.cache.CommerceCacheKeyGenerator;
import io.nemesis.platform.module.commerce.facade.cache.CurrencyCacheKeyContributor;
import io.nemesis.platform.module.commerce.facade.cache.DefaultCommerceCacheKeyGenerator;
import io.nemesis.platform.module.commerce.facade.cart.conversion.CartMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.cart.conversion.CartModificationMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.checkout.CheckoutInfoFacade;
import io.nemesis.platform.module.commerce.facade.checkout.conversion.CheckoutInfoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.checkout.conversion.CheckoutOrderEntryProductMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.checkout.impl.CheckoutInfoFacadeImpl;
import io.nemesis.platform.module.commerce.facade.cms.DetailsPageTitleResolver;
import io.nemesis.platform.module.commerce.facade.cms.conversion.CommerceSiteMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.cms.dto.DetailsProductCategoryDtoDefinition;
import io.nemesis.platform.module.commerce.facade.customer.CustomerFacade;
import io.nemesis.platform.module.commerce.facade.customer.impl.CustomerFacadeImpl;
import io.nemesis.platform.module.commerce.facade.delivery.DeliveryFacade;
import io.nemesis.platform.module.commerce.facade.delivery.impl.DeliveryFacadeImpl;
import io.nemesis.platform.module.commerce.facade.i18n.CommerceI18NFacade;
import io.nemesis.platform.module.commerce.facade.i18n.impl.CommerceI18NFacadeImpl;
import io.nemesis.platform.module.commerce.facade.leasing.conversion.LeasingPaymentMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.BidFacade;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.CreateCartEntryRequestMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.OrderFacade;
import io.nemesis.platform.module.commerce.facade.order.PaymentTransactionFacade;
import io.nemesis.platform.module.commerce.facade.order.conversion.BidMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.CartEntriesDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.CartEntryMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.CreditCardPaymentInfoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.DeliveryModeMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderBasicDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderDeliveryCartEntryGroupsDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderDeliveryStatusDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderDiscountsDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderEntryProductMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderHistoryMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderPickupCartEntryGroupsDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderStatusDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.OrderTotalsDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.PaymentTransactionMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.ReturnRequestDtoFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.ReturnRequestEntryDtoFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.conversion.TerritoryDeliveryModeMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.order.impl.BidFacadeImpl;
import io.nemesis.platform.module.commerce.facade.order.impl.CartFacadeImpl;
import io.nemesis.platform.module.commerce.facade.order.impl.OrderFacadeImpl;
import io.nemesis.platform.module.commerce.facade.order.impl.PaymentTransactionFacadeImpl;
import io.nemesis.platform.module.commerce.facade.payment.PaymentFacade;
import io.nemesis.platform.module.commerce.facade.payment.conversion.CashOnDeliveryMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.payment.conversion.PaymentModeMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.payment.conversion.PaymentSubscriptionResultMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.payment.impl.PaymentFacadeImpl;
import io.nemesis.platform.module.commerce.facade.product.ProductFacade;
import io.nemesis.platform.module.commerce.facade.product.conversion.ProductImagesDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.product.conversion.ProductMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.product.conversion.ProductPriceDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.product.conversion.ProductReferenceMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.product.conversion.VariantOptionDtoMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.product.impl.ProductFacadeImpl;
import io.nemesis.platform.module.commerce.facade.session.CommerceStoreSessionFacade;
import io.nemesis.platform.module.commerce.facade.session.impl.CommerceStoreSessionFacadeImpl;
import io.nemesis.platform.module.commerce.facade.session.impl.CommerceStoreSessionInitializer;
import io.nemesis.platform.module.commerce.facade.stock.StockFacade;
import io.nemesis.platform.module.commerce.facade.stock.impl.StockFacadeImpl;
import io.nemesis.platform.module.commerce.facade.suggestion.SuggestionFacade;
import io.nemesis.platform.module.commerce.facade.suggestion.conversion.String2ProductReferenceTypeDefinitionConverter;
import io.nemesis.platform.module.commerce.facade.suggestion.impl.SuggestionFacadeImpl;
import io.nemesis.platform.module.commerce.facade.user.CommerceUserFacade;
import io.nemesis.platform.module.commerce.facade.user.conversion.CommerceUserMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.user.conversion.CustomerDetailsMapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.facade.user.impl.CommerceUserFacadeImpl;
import io.nemesis.platform.module.commerce.facade.warehouse.WarehouseFacade;
import io.nemesis.platform.module.commerce.facade.warehouse.WarehouseFacadeImpl;

import javax.annotation.Resource;
import javax.cache.configuration.MutableConfiguration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.cache.JCacheManagerCustomizer;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class CommerceModuleFacadeAutoConfiguration
{
	/**
	 * Named after the runtime class via getClass(), so a subclass of this configuration logs under
	 * its own name rather than this one.
	 */
	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	@Resource
	public ApplicationContext context;


	/**
	 * Enabled unless the property is set to something other than "true"; matchIfMissing makes a
	 * missing property count as enabled. Defining a bean named defaultCommerceCacheCustomizer also
	 * switches this one off.
	 */
	@Bean(name = "defaultCommerceCacheCustomizer")
	@ConditionalOnMissingBean(name = "defaultCommerceCacheCustomizer")
	@ConditionalOnProperty(value = "nemesis.platform.cache.enableDefaultCacheRegionConfiguration", havingValue = "true", matchIfMissing = true)
	public JCacheManagerCustomizer defaultCommerceCacheCustomizer(ObjectProvider<javax.cache.configuration.Configuration<?, ?>> defaultCacheConfiguration)
	{
		// Uses the single Configuration bean from the context if there is exactly one; with none,
		// the supplier builds a default MutableConfiguration. If several candidates exist with no
		// primary, ObjectProvider throws instead of falling back. The same configuration object is
		// then used for all four caches.
		javax.cache.configuration.Configuration<?, ?> cacheConfiguration = defaultCacheConfiguration.getIfAvailable(MutableConfiguration::new);
		// The lambda runs later, when Spring Boot applies JCacheManagerCustomizer beans to the
		// CacheManager, not when this bean is created, so the caches exist only once the cache
		// manager is built.
		return cacheManager -> {
			// Each region is created only if absent, because JSR-107 createCache throws a
			// CacheException when a cache of that name already exists; a region set up elsewhere,
			// e.g. by provider configuration, is therefore left as it is.
			if (cacheManager.getCache("currencyUnit") == null)
			{
				cacheManager.createCache("currencyUnit", cacheConfiguration);
			}

			if (cacheManager.getCache("currencies") == null)
			{
				cacheManager.createCache("currencies", cacheConfiguration);
			}

			// The product URL regions follow the same create-if-absent rule as the currency ones
			// above.
			if (cacheManager.getCache("productUrl") == null)
			{
				cacheManager.createCache("productUrl", cacheConfiguration);
			}

			if (cacheManager.getCache("productKeywordDestinationUrl") == null)
			{
				cacheManager.createCache("productKeywordDestinationUrl", cacheConfiguration);
			}
		};
	}

	/**
	 * Registered both as defaultCurrencyCacheKeyContributor and under the alias
	 * currencyCacheKeyContributor, which is the name the key generator below asks for. The
	 * condition checks only the alias, so an application bean named currencyCacheKeyContributor
	 * replaces this one and is the one the generator receives.
	 */
	@Bean(name = {"defaultCurrencyCacheKeyContributor", "currencyCacheKeyContributor"})
	@ConditionalOnMissingBean(name = "currencyCacheKeyContributor")
	public CurrencyCacheKeyContributor defaultCurrencyCacheKeyContributor(@Lazy @Qualifier("commerceI18NService") final CommerceI18NService commerceI18NService)
	{
		return new CurrencyCacheKeyContributor(commerceI18NService);
	}

	/**
	 * Unlike the contributor above, this method backs off only when a bean named
	 * defaultCommerceCacheKeyGenerator exists; the alias commerceCacheKeyGenerator is not checked
	 * by the condition. All five inputs are looked up by name, so each named bean must exist or
	 * context startup fails.
	 */
	@Bean(name = {"defaultCommerceCacheKeyGenerator", "commerceCacheKeyGenerator"})
	@ConditionalOnMissingBean(name = "defaultCommerceCacheKeyGenerator")
	public CommerceCacheKeyGenerator defaultCommerceCacheKeyGenerator(
			@Qualifier("defaultCacheKeyGenerator") DefaultCacheKeyGenerator defaultCacheKeyGenerator,
			@Qualifier("catalogableVersionsCacheKeyContributor") CatalogableVersionsCacheKeyContributor catalogableVersionsCacheKeyContributor,
			@Qualifier("localeCacheKeyContributor") CustomCacheKeyContributor localeCacheKeyContributor,
			@Qualifier("currencyCacheKeyContributor") CustomCacheKeyContributor currencyCacheKeyContributor,
			@Qualifier("usergroupCacheKeyContributor") CustomCacheKeyContributor usergroupCacheKeyContributor)
	{
		// The concrete DefaultCommerceCacheKeyGenerator is built here and returned as the
		// CommerceCacheKeyGenerator interface, so other beans can only inject it by that interface
		// type or by name.
		DefaultCommerceCacheKeyGenerator generator = new DefaultCommerceCacheKeyGenerator();

		// Contributors are registered one by one in the order written: catalog versions, then the
		// default generator, locale, currency and user group. The default cache key generator is
		// passed the same way as the other contributors, so it has to be usable as a
		// CustomCacheKeyContributor.
		generator.registerCustomCacheKeyContributor(catalogableVersionsCacheKeyContributor);
		generator.registerCustomCacheKeyContributor(defaultCacheKeyGenerator);
		generator.registerCustomCacheKeyContributor(localeCacheKeyContributor);
		generator.registerCustomCacheKeyContributor(currencyCacheKeyContributor);
		generator.registerCustomCacheKeyContributor(usergroupCacheKeyContributor);
		return generator;
	}

	/**
	 * A single session facade instance is exposed under two names, commerceStoreSessionFacade and
	 * storeSessionFacade; the condition checks only the first name.
	 */
	@Bean(name = {"commerceStoreSessionFacade", "storeSessionFacade"})
	@ConditionalOnMissingBean(name = "commerceStoreSessionFacade")
	public CommerceStoreSessionFacade defaultCommerceStoreSessionFacade()
	{
		return new CommerceStoreSessionFacadeImpl();
	}

	/**
	 * Built with no arguments; anything the initializer needs is not supplied by this method.
	 */
	@Bean(name = "commerceStoreSessionInitializer")
	@ConditionalOnMissingBean(name = "commerceStoreSessionInitializer")
	public CommerceStoreSessionInitializer defaultCommerceStoreSessionInitializer()
	{
		return new CommerceStoreSessionInitializer();
	}

	/**
	 * The cart service is injected lazily, so the mapper configuration can be registered even
	 * while the cart service is still being created.
	 */
	@Bean(name = "cartMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "cartMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCartMapperFactoryConfigurer(@Lazy @Qualifier("cartService") CartService cartService)
	{
		return new CartMapperFactoryConfigurer(cartService);
	}

	/**
	 * Returned as the MapperFactoryConfigurer interface like most configurers here, so the context
	 * type-matches it by that interface rather than by its concrete class.
	 */
	@Bean(name = "cartModificationMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "cartModificationMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCartModificationMapperFactoryConfigurer()
	{
		return new CartModificationMapperFactoryConfigurer();
	}

	/**
	 * The declared return type uses a wildcard bound to DetailsProductCategoryDtoDefinition, and
	 * the diamond lets the compiler infer the type argument of the new resolver from that
	 * declaration.
	 */
	@Bean(name = "detailsPageTitleResolver")
	@ConditionalOnMissingBean(name = "detailsPageTitleResolver")
	public DetailsPageTitleResolver<? extends DetailsProductCategoryDtoDefinition> defaultProductPageTitleResolver()
	{
		return new DetailsPageTitleResolver<>();
	}

	@Bean(name = "commerceSiteMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "commerceSiteMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCommerceSiteMapperFactoryConfigurer()
	{
		return new CommerceSiteMapperFactoryConfigurer();
	}

	@Bean(name = "checkoutInfoDtoMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "checkoutInfoDtoMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCheckoutInfoMapperFactoryConfigurer(@Qualifier("entityService") final EntityService entityService)
	{
		return new CheckoutInfoMapperFactoryConfigurer(entityService);
	}

	@Bean(name = "creditCardPaymentInfoMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "creditCardPaymentInfoMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCreditCardPaymentInfoMapperFactoryConfigurer( //NOSONAR
			@Qualifier("userService") UserService<CustomerEntityDefinition> userService,
			@Lazy PaymentModeRepository paymentModeRepository,
			@Lazy AddressRepository addressRepository,
			@Lazy EntityService entityService)
	{
		return new CreditCardPaymentInfoMapperFactoryConfigurer(userService, paymentModeRepository, addressRepository, entityService);
	}

	/**
	 * All eight dependencies are lazy proxies, so none of the services is created merely because
	 * this configurer is. Each one is chosen by its qualifier, e.g. the URL resolver must be the
	 * bean named productEntityUrlResolver.
	 */
	@Bean(name = "productMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "productMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultProductMapperFactoryConfigurer(
			@Lazy @Qualifier("fileStorageService") FileStorageService fileStorageService,
			@Lazy @Qualifier("productEntityUrlResolver") UrlResolver<ProductEntityDefinition> urlResolver,
			@Lazy @Qualifier("entityService") EntityService entityService,
			@Lazy @Qualifier("commerceI18NService") CommerceI18NService i18nService,
			@Lazy @Qualifier("stockService") StockService stockService,
			@Lazy @Qualifier("priceService") PriceService priceService,
			@Lazy @Qualifier("discountService") DiscountService discountService,
			@Lazy @Qualifier("categorizableNameableBreadcrumbBuilder") BreadcrumbBuilder<ProductEntityDefinition> breadcrumbBuilder)
	{
		return new ProductMapperFactoryConfigurer(fileStorageService, urlResolver, entityService, i18nService, stockService, priceService, discountService, breadcrumbBuilder);
	}

	@Bean(name = "productImagesDataMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "productImagesDataMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultProductImagesDataMapperFactoryConfigurer( //NOSONAR
			@Lazy @Qualifier("entityService") EntityService entityService,
			@Lazy @Qualifier("i18NService") I18NService i18nService,
			@Lazy @Qualifier("mediaRepository") MediaRepository mediaRepository)
	{
		return new ProductImagesDtoMapperFactoryConfigurer(entityService, i18nService, mediaRepository);
	}

	/**
	 * Only the price service is lazy here; entityService and productService are resolved right
	 * away, so both must be creatable before this configurer.
	 */
	@Bean(name = "productPriceDataMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "productPriceDataMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultProductPriceDataMapperFactoryConfigurer(
			@Qualifier("entityService") EntityService entityService,
			@Qualifier("productService") ProductService productService,
			@Lazy @Qualifier("priceService") PriceService priceService)
	{
		return new ProductPriceDtoMapperFactoryConfigurer(entityService, productService, priceService);
	}

	@Bean(name = "productReferenceMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "productReferenceMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultProductReferenceMapperFactoryConfigurer()
	{
		return new ProductReferenceMapperFactoryConfigurer();
	}

	@Bean(name = "productBreadcrumbMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "productBreadcrumbMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultProductBreadcrumbMapperFactoryConfigurer()
	{
		return new ProductBreadcrumbMapperFactoryConfigurer();
	}

	/**
	 * Declared with the concrete OrderMapperFactoryConfigurer return type, so the context can
	 * match it by that class as well as by the MapperFactoryConfigurer interface.
	 */
	@Bean(name = "orderMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderMapperFactoryConfigurer")
	public OrderMapperFactoryConfigurer defaultOrderMapperFactoryConfigurer()
	{
		return new OrderMapperFactoryConfigurer();
	}

	@Bean(name = "commerceUserMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "commerceUserMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCommerceUserMapperFactoryConfigurer()
	{
		return new CommerceUserMapperFactoryConfigurer();
	}

	/**
	 * The method is named for order entries but builds the cart entry configurer under the
	 * cartEntryMapperFactoryConfigurer name.
	 */
	@Bean(name = "cartEntryMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "cartEntryMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultOrderEntryMapperFactoryConfigurer()
	{
		return new CartEntryMapperFactoryConfigurer();
	}

	@Bean(name = "orderEntryProductMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderEntryProductMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultOrderEntryProductMapperFactoryConfigurer()
	{
		return new OrderEntryProductMapperFactoryConfigurer();
	}

	@Bean(name = "checkoutOrderEntryProductMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "checkoutOrderEntryProductMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCheckoutOrderEntryProductMapperFactoryConfigurer()
	{
		return new CheckoutOrderEntryProductMapperFactoryConfigurer();
	}

	@Bean(name = "orderHistoryMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderHistoryMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultOrderHistoryMapperFactoryConfigurer()
	{
		return new OrderHistoryMapperFactoryConfigurer();
	}

	@Bean(name = "bidMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "bidMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultBidMapperFactoryConfigurer()
	{
		return new BidMapperFactoryConfigurer();
	}

	/**
	 * Gets the cart service lazily, like the cart mapper configurer above.
	 */
	@Bean(name = "deliveryModeMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "deliveryModeMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultDeliveryModeMapperFactoryConfigurer(@Lazy @Qualifier("cartService") CartService cartService)
	{
		return new DeliveryModeMapperFactoryConfigurer(cartService);
	}

	@Bean(name = "territoryDeliveryModeMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "territoryDeliveryModeMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultTerritoryDeliveryModeMapperFactoryConfigurer()
	{
		return new TerritoryDeliveryModeMapperFactoryConfigurer();
	}

	@Bean(name = "returnRequestDtoFactoryConfigurer")
	@ConditionalOnMissingBean(name = "returnRequestDtoFactoryConfigurer")
	public MapperFactoryConfigurer defaultReturnRequestDtoFactoryConfigurer()
	{
		return new ReturnRequestDtoFactoryConfigurer();
	}

	@Bean(name = "returnRequestEntryDtoFactoryConfigurer")
	@ConditionalOnMissingBean(name = "returnRequestEntryDtoFactoryConfigurer")
	public MapperFactoryConfigurer defaultReturnRequestEntryDtoFactoryConfigurer()
	{
		return new ReturnRequestEntryDtoFactoryConfigurer();
	}

	/**
	 * Both services are lazy proxies; the price service comes first in the constructor call, then
	 * the cart service.
	 */
	@Bean(name = "paymentModeMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "paymentModeMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultPaymentModeMapperFactoryConfigurer(@Lazy @Qualifier("priceService") PriceService priceService, @Lazy @Qualifier("cartService") CartService cartService)
	{
		return new PaymentModeMapperFactoryConfigurer(priceService, cartService);
	}

	@Bean(name = "paymentTransactionMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "paymentTransactionMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultPaymentTransactionMapperFactoryConfigurer()
	{
		return new PaymentTransactionMapperFactoryConfigurer();
	}

	@Bean(name = "cashOnDeliveryMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "cashOnDeliveryMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCashOnDeliveryMapperFactoryConfigurer()
	{
		return new CashOnDeliveryMapperFactoryConfigurer();
	}

	@Bean(name = "customerDetailsMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "customerDetailsMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCustomerMapperFactoryConfigurer()
	{
		return new CustomerDetailsMapperFactoryConfigurer();
	}


	/**
	 * Registered as defaultCartFacade with alias cartFacade; the condition checks the alias, so an
	 * application bean named cartFacade replaces this one.
	 */
	@Bean(name = {"defaultCartFacade", "cartFacade"})
	@ConditionalOnMissingBean(name = "cartFacade")
	public CartFacade defaultCartFacadeImpl()
	{
		return new CartFacadeImpl();
	}

	/**
	 * Built with no arguments, like every facade from here on; no collaborators are passed to the
	 * facade by this method.
	 */
	@Bean(name = {"checkoutInfoFacadeImpl", "checkoutInfoFacade"})
	@ConditionalOnMissingBean(name = "checkoutInfoFacade")
	public CheckoutInfoFacade defaultCheckoutInfoFacadeImpl()
	{
		return new CheckoutInfoFacadeImpl();
	}

	@Bean(name = {"defaultCustomerFacade", "customerFacade"})
	@ConditionalOnMissingBean(name = "customerFacade")
	public CustomerFacade defaultCustomerFacadeImpl()
	{
		return new CustomerFacadeImpl<>();
	}

	/**
	 * Both entries in the name array are the same, so the bean ends up registered under the single
	 * name deliveryFacade.
	 */
	@Bean(name = {"deliveryFacade", "deliveryFacade"})
	@ConditionalOnMissingBean(name = "deliveryFacade")
	public DeliveryFacade defaultDeliveryFacadeImpl()
	{
		return new DeliveryFacadeImpl();
	}

	@Bean(name = {"orderFacade", "orderFacade"})
	@ConditionalOnMissingBean(name = "orderFacade")
	public OrderFacade defaultOrderFacadeImpl()
	{
		return new OrderFacadeImpl();
	}

	/**
	 * Here the alias paymentTransactionFacade is the name the condition checks, not the primary
	 * name.
	 */
	@Bean(name = {"defaultPaymentTransactionFacadeImpl", "paymentTransactionFacade"})
	@ConditionalOnMissingBean(name = "paymentTransactionFacade")
	public PaymentTransactionFacade defaultPaymentTransactionFacade()
	{
		return new PaymentTransactionFacadeImpl();
	}

	/**
	 * Here the condition checks the primary name defaultBidFacade, not the alias bidFacade.
	 */
	@Bean(name = {"defaultBidFacade", "bidFacade"})
	@ConditionalOnMissingBean(name = "defaultBidFacade")
	public BidFacade defaultBidFacadeImpl()
	{
		return new BidFacadeImpl();
	}

	/**
	 * The entity service is injected lazily and is the configurer's only constructor argument.
	 */
	@Bean(name = "orderBasicDtoMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderBasicDtoMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultOrderBasicDataMapperFactoryConfigurer(@Lazy @Qualifier("entityService") EntityService entityService)
	{
		return new OrderBasicDtoMapperFactoryConfigurer(entityService);
	}

	@Bean(name = "orderDeliveryStatusDtoMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderDeliveryStatusDtoMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultDeliveryStatusDataMapperFactoryConfigurer()
	{
		return new OrderDeliveryStatusDtoMapperFactoryConfigurer();
	}

	/**
	 * Bean name uses DiscountsData while the class is OrderDiscountsDtoMapperFactoryConfigurer;
	 * the discount service it receives is lazy.
	 */
	@Bean(name = "orderDiscountsDataMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderDiscountsDataMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultDiscountsDataMapperFactoryConfigurer(@Lazy @Qualifier("discountService") DiscountService discountService)
	{
		return new OrderDiscountsDtoMapperFactoryConfigurer(discountService);
	}

	@Bean(name = "cartEntriesDtoMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "cartEntriesDtoMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultOrderEntriesDataMapperFactoryConfigurer()
	{
		return new CartEntriesDtoMapperFactoryConfigurer();
	}

	@Bean(name = "orderStatusDtoMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderStatusDtoMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultOrderStatusDataMapperFactoryConfigurer()
	{
		return new OrderStatusDtoMapperFactoryConfigurer();
	}

	@Bean(name = "orderTotalsDtoMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderTotalsDtoMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultOrderTotalsDataMapperFactoryConfigurer()
	{
		return new OrderTotalsDtoMapperFactoryConfigurer();
	}

	/**
	 * The method name says OrderEntryGroups but the bean and class are for cart entry groups; the
	 * bean name is what matters for overrides.
	 */
	@Bean(name = "orderDeliveryCartEntryGroupsDtoMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderDeliveryCartEntryGroupsDtoMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultOrderDeliveryOrderEntryGroupsDataMapperFactoryConfigurer()
	{
		return new OrderDeliveryCartEntryGroupsDtoMapperFactoryConfigurer();
	}

	@Bean(name = "createCartEntryRequestDtoMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "createCartEntryRequestDtoMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultCreateCartEntryRequestMapperFactoryConfigurer()
	{
		return new CreateCartEntryRequestMapperFactoryConfigurer();
	}

	/**
	 * Both the location service and the i18n service are lazy proxies resolved on first call.
	 */
	@Bean(name = "orderPickupCartEntryGroupsDataMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "orderPickupCartEntryGroupsDataMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultOrderPickupOrderEntryGroupsDataMapperFactoryConfigurer(@Lazy @Qualifier("locationService") LocationService locationService, @Lazy @Qualifier("i18NService") I18NService i18nService)
	{
		return new OrderPickupCartEntryGroupsDtoMapperFactoryConfigurer(locationService, i18nService);
	}

	/**
	 * Like the order mapper configurer, declared with its concrete class as the return type, so
	 * the context can match it by that class too.
	 */
	@Bean(name = "paymentSubscriptionResultMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "paymentSubscriptionResultMapperFactoryConfigurer")
	public PaymentSubscriptionResultMapperFactoryConfigurer defaultPaymentSubscriptionResultMapperFactoryConfigurer()
	{
		return new PaymentSubscriptionResultMapperFactoryConfigurer();
	}


	/**
	 * Registered as defaultPaymentFacade with alias paymentFacade; defining a bean named
	 * paymentFacade replaces this default.
	 */
	@Bean(name = {"defaultPaymentFacade", "paymentFacade"})
	@ConditionalOnMissingBean(name = "paymentFacade")
	public PaymentFacade defaultPaymentFacade()
	{
		return new PaymentFacadeImpl();
	}


	@Bean(name = "leasingPaymentMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "leasingPaymentMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultLeasingPaymentMapperFactoryConfigurer()
	{
		return new LeasingPaymentMapperFactoryConfigurer();
	}


	@Bean(name = "variantOptionDataMapperFactoryConfigurer")
	@ConditionalOnMissingBean(name = "variantOptionDataMapperFactoryConfigurer")
	public MapperFactoryConfigurer defaultVariantOptionDataMapperFactoryConfigurer()
	{
		return new VariantOptionDtoMapperFactoryConfigurer();
	}

	/**
	 * The duplicated name in the array leaves the single bean name productFacade.
	 */
	@Bean(name = {"productFacade", "productFacade"})
	@ConditionalOnMissingBean(name = "productFacade")
	public ProductFacade defaultProductFacadeImpl()
	{
		return new ProductFacadeImpl();
	}

	@Bean(name = {"suggestionFacade", "suggestionFacade"})
	@ConditionalOnMissingBean(name = "suggestionFacade")
	public SuggestionFacade defaultSimpleSuggestionFacade()
	{
		return new SuggestionFacadeImpl();
	}

	/**
	 * One instance is exposed as commerceUserFacade and under the alias userFacade; only
	 * commerceUserFacade is checked by the condition.
	 */
	@Bean(name = {"commerceUserFacade", "userFacade"})
	@ConditionalOnMissingBean(name = "commerceUserFacade")
	public CommerceUserFacade defaultCommerceUserFacade()
	{
		return new CommerceUserFacadeImpl();
	}

	@Bean(name = {"commerceI18nFacade", "i18nFacade"})
	@ConditionalOnMissingBean(name = "commerceI18nFacade")
	public CommerceI18NFacade defaultCommerceI18NFacade()
	{
		return new CommerceI18NFacadeImpl();
	}

	/**
	 * Registered as warehouseFacadeImpl with alias warehouseFacade; a bean named warehouseFacade
	 * replaces it.
	 */
	@Bean(name = {"warehouseFacadeImpl", "warehouseFacade"})
	@ConditionalOnMissingBean(name = "warehouseFacade")
	public WarehouseFacade defaultWarehouseFacade()
	{
		return new WarehouseFacadeImpl();
	}

	@Bean(name = {"defaultStockFacade", "stockFacade"})
	@ConditionalOnMissingBean(name = "stockFacade")
	public StockFacade defaultStockFacade()
	{
		return new StockFacadeImpl();
	}

	/**
	 * Exposed with its concrete converter type, and built with no arguments like the facades
	 * above.
	 */
	@Bean(name = "string2ProductReferenceTypeDefinitionConverter")
	@ConditionalOnMissingBean(name = "string2ProductReferenceTypeDefinitionConverter")
	public String2ProductReferenceTypeDefinitionConverter defaultString2ProductReferenceTypeDefinitionConverter()
	{
		return new String2ProductReferenceTypeDefinitionConverter();
	}


}
