/*
 * Wires the HTTP and mapping side of the facades. It sets up a handler mapping for facade beans,
 * Orika configurers for reference DTOs, users, images and sites, and MVC converters that turn
 * request strings into enum values or DTOs. It also adds Jackson modules for money, geometry and
 * DTO definitions, the Catalogable aspect, and cache key contributors for site, locale and user
 * groups. Most facade and helper beans are guarded by ConditionalOnMissingBean on their bean name,
 * so any bean registered under that name takes their place.
 */
package io.nemesis.platform.facade.config;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.cache.CustomCacheKeyContributor;
import io.nemesis.platform.core.config.PlatformCoreAutoConfiguration;
import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.resolver.UrlResolver;
import io.nemesis.platform.core.resolver.impl.CategoryEntityUrlResolverImpl;
import io.nemesis.platform.core.service.catalog.impl.AbstractCatalogVersionIdResolverStrategy;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.email.ContentProvider;
import io.nemesis.platform.core.service.fs.FileStorageService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.core.service.security.SecureTokenService;
import io.nemesis.platform.core.service.user.CustomerNameStrategy;
import io.nemesis.platform.facade.annotation.FacadeHandlerMapping;
import io.nemesis.platform.facade.aspect.CatalogableAspect;
import io.nemesis.platform.facade.breadcrumb.impl.CategorizableNameableBreadcrumbBuilder;
import io.nemesis.platform.facade.cache.CatalogableVersionsCacheKeyContributor;
import io.nemesis.platform.facade.cms.dto.SiteDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.facade.email.EmailFacade;
import io.nemesis.platform.facade.email.impl.EmailFacadeImpl;
import io.nemesis.platform.facade.exception.FacadeExceptionHandler;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.facade.session.StoreSessionFacade;
import io.nemesis.platform.facade.session.impl.StoreSessionFacadeImpl;
import io.nemesis.platform.facade.session.impl.StoreSessionFilter;
import io.nemesis.platform.facade.site.SiteFacade;
import io.nemesis.platform.facade.user.AccountFacade;
import io.nemesis.platform.facade.user.UserFacade;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;
import io.nemesis.platform.facade.user.impl.AccountFacadeImpl;
import io.nemesis.platform.facade.user.impl.UserFacadeImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Entity;
import javax.persistence.EntityManager;

import com.bedatadriven.jackson.datatype.jts.JtsModule;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

import ma.glasnost.orika.CustomConverter;
import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MappingContext;
import ma.glasnost.orika.metadata.Type;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureOrder;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.convert.converter.Converter;
import org.springframework.core.convert.converter.ConverterFactory;
import org.springframework.format.FormatterRegistry;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.web.accept.ContentNegotiationManager;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.zalando.jackson.datatype.money.MonetaryAmountFormatFactory;
import org.zalando.jackson.datatype.money.MoneyModule;

/**
 * The facades over HTTP: each {@code @FacadeRestResource} bean under {@code /facade}, DTOs read and
 * written through their definitions; and the base facades, where no part gives its own under their
 * names (so this configuration comes last).
 */
@Configuration
@AutoConfigureOrder(Ordered.LOWEST_PRECEDENCE)
@AutoConfigureAfter(PlatformCoreAutoConfiguration.class)
public class PlatformFacadeAutoConfiguration {

    @Bean(name = FacadeHandlerMapping.NAME)
    @ConditionalOnMissingBean(name = FacadeHandlerMapping.NAME)
    public FacadeHandlerMapping facadeHandlerMapping(
            @Qualifier("mvcContentNegotiationManager") ContentNegotiationManager contentNegotiationManager) {
        FacadeHandlerMapping mapping = new FacadeHandlerMapping();
        // Order -1 runs this mapping before Spring MVC's request mapping, which has order 0, so
        // facade paths are matched here first. Sharing the MVC content negotiation manager makes
        // facade responses choose media types the same way other controllers do.
        mapping.setOrder(-1);
        mapping.setContentNegotiationManager(contentNegotiationManager);
        return mapping;
    }

    /**
     * A country, region, title, payment mode or other reference data that a plain DTO (one that
     * is not made from a DTO definition) names by code is the stored one, never a new entity.
     */
    @Bean
    public MapperFactoryConfigurer referenceDtoMapperFactoryConfigurer(@Qualifier(EntityService.NAME) EntityService entityService) {
        // Registered on each mapper factory that applies this configurer. Orika asks canConvert
        // for each source and destination pair and uses convert only where it answers true.
        return mapperFactory -> mapperFactory.getConverterFactory().registerConverter(new CustomConverter<Object, Object>() {
            @Override
            public boolean canConvert(Type<?> sourceType, Type<?> destinationType) {
                Class<?> source = sourceType.getRawType();
                // All four tests must hold. For example, a CountryDto with a code property,
                // implementing no interface named *DtoDefinition, mapped to an entity definition
                // is handled here. A DTO built from a definition implements such an interface, so
                // it is left to the other mappings.
                return source.getSimpleName().endsWith("Dto") && BeanUtils.getPropertyDescriptor(source, "code") != null
                        && Arrays.stream(source.getInterfaces()).noneMatch(type -> type.getSimpleName().endsWith("DtoDefinition"))
                        && AbstractEntityDefinition.class.isAssignableFrom(destinationType.getRawType());
            }

            @Override
            public Object convert(Object source, Type<?> destinationType, MappingContext mappingContext) {
                // Only the code property is read, and every other DTO field is ignored. A null
                // code yields null without a lookup; otherwise the entity is fetched by its entity
                // name and its code.
                Object code = new BeanWrapperImpl(source).getPropertyValue("code");
                return code == null ? null : entityService.getEntityByAttributeValue(
                        entityService.getEntityName(destinationType.getRawType()), Collections.singletonMap("code", code));
            }
        });
    }

    /**
     * A user's code is its DTO's username, its encoded password the password and its session locale
     * the locale; a customer's shown name is made of its first and last names, and its title is
     * given.
     */
    @Bean
    public MapperFactoryConfigurer userDetailsMapperFactoryConfigurer(
            @Qualifier(CustomerNameStrategy.NAME) CustomerNameStrategy customerNameStrategy) {
        return mapperFactory -> {
            // The user map is registered before the customer map because the customer map reuses
            // it through use(...) and inherits its username, password and locale fields. fieldAToB
            // copies encodedPassword only from entity to DTO, so mapping a DTO back does not write
            // encodedPassword from password.
            mapperFactory.classMap(UserEntityDefinition.class, UserDetailsDtoDefinition.class)
                    .field("code", "username").fieldAToB("encodedPassword", "password").field("sessionLocale", "locale")
                    .byDefault().register();
            mapperFactory.classMap(CustomerEntityDefinition.class, UserDetailsDtoDefinition.class)
                    .use(UserEntityDefinition.class, UserDetailsDtoDefinition.class)
                    .customize(new CustomMapper<CustomerEntityDefinition, UserDetailsDtoDefinition>() {
                        @Override
                        public void mapAtoB(CustomerEntityDefinition customer, UserDetailsDtoDefinition dto, MappingContext context) {
                            // Only mapAtoB is overridden, so the display name is built when
                            // mapping entity to DTO and is never read back into first or last
                            // name.
                            dto.setDisplayName(customerNameStrategy.getName(customer.getFirstName(), customer.getLastName()));
                        }
                    })
                    .field("title", "title").register();
        };
    }

    /**
     * An image: its media's view URL, name, format and alternative text.
     */
    @Bean
    public MapperFactoryConfigurer imageMapperFactoryConfigurer(@Qualifier(FileStorageService.NAME) FileStorageService fileStorageService) {
        return mapperFactory -> mapperFactory.classMap(MediaEntityDefinition.class, ImageDto.class)
                .customize(new CustomMapper<MediaEntityDefinition, ImageDto>() {
                    @Override
                    public void mapAtoB(MediaEntityDefinition media, ImageDto image, MappingContext context) {
                        // The URL comes from the file storage service, not from a stored field.
                        // The format stays unset when the media has no format, which avoids
                        // dereferencing null. byDefault copies the remaining same-named
                        // properties.
                        image.setUrl(fileStorageService.resolveMediaViewUrl(media));
                        if (media.getMediaFormat() != null) {
                            image.setFormat(media.getMediaFormat().getCode());
                        }
                    }
                }).byDefault().register();
    }

    /**
     * A site's DTO: the site's properties, and in its metadata the publisher, the legal name of the
     * site's organization.
     */
    @Bean
    public MapperFactoryConfigurer siteMapperFactoryConfigurer() {
        return mapperFactory -> mapperFactory.classMap(SiteEntityDefinition.class, SiteDtoDefinition.class)
                .customize(new CustomMapper<SiteEntityDefinition, SiteDtoDefinition>() {
                    @Override
                    public void mapAtoB(SiteEntityDefinition site, SiteDtoDefinition dto, MappingContext context) {
                        // A new map is set on every mapping, so the metadata holds just the
                        // publisher, or is empty when the site has no organization.
                        Map<String, String> metadata = new HashMap<>();
                        if (site.getOrganization() != null) {
                            metadata.put("publisher", site.getOrganization().getLegalName());
                        }
                        dto.setMetadataProperties(metadata);
                    }
                }).byDefault().register();
    }

    /**
     * A request parameter names a value of an enum definition (an order status, say) by its name.
     */
    @Bean
    public WebMvcConfigurer entityEnumParameters(@Qualifier(EntityService.NAME) EntityService entityService) {
        return new WebMvcConfigurer() {
            @Override
            public void addFormatters(FormatterRegistry registry) {
                registry.addConverterFactory(new ConverterFactory<String, AbstractEntityEnum>() {
                    @Override
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    public <T extends AbstractEntityEnum> Converter<String, T> getConverter(Class<T> targetType) {
                        // An empty string maps to null; otherwise the trimmed name is looked up,
                        // through Enum.valueOf for Java enums and the entity service for other
                        // enum definitions. For example, " PENDING " gives PENDING. A blank " " is
                        // not empty, so its trimmed form "" is looked up, and Enum.valueOf throws
                        // IllegalArgumentException for any unknown name.
                        return name -> name.isEmpty() ? null : targetType.isEnum() ? (T) Enum.valueOf((Class) targetType, name.trim())
                                : entityService.getEntityEnumValue(targetType, name.trim());
                    }
                });
            }
        };
    }

    /**
     * A request parameter names a DTO (the cart whose tax to calculate, say) by its code.
     */
    @Bean
    public WebMvcConfigurer dtoParameters(@Qualifier(DtoFacade.NAME) DtoFacade dtoFacade) {
        return new WebMvcConfigurer() {
            @Override
            public void addFormatters(FormatterRegistry registry) {
                registry.addConverterFactory(new ConverterFactory<String, AbstractDtoDefinition>() {
                    @Override
                    public <T extends AbstractDtoDefinition> Converter<String, T> getConverter(Class<T> targetType) {
                        // Nothing is loaded here. Each conversion makes a new DTO through the DTO
                        // facade and sets only the trimmed code, so " C1 " becomes a DTO with code
                        // "C1".
                        return code -> {
                            T dto = dtoFacade.create(targetType);
                            dto.setCode(code.trim());
                            return dto;
                        };
                    }
                });
            }
        };
    }

    /**
     * Amounts in JSON: their number, currency and the text that the format factory makes of them.
     */
    @Bean
    public Module moneyModule(MonetaryAmountFormatFactory monetaryAmountFormatFactory) {
        // The number and currency come from the money module, and the text form comes from the
        // injected format factory.
        return new MoneyModule().withFormatting(monetaryAmountFormatFactory);
    }

    /**
     * Points (a user's location) in JSON as GeoJSON: {@code {"type": "Point", "coordinates": [x, y]}}.
     */
    @Bean
    public Module jtsModule() {
        return new JtsModule();
    }

    @Bean
    public CatalogableAspect catalogableAspect(EntityManager entityManager, PlatformTransactionManager transactionManager,
            ObjectProvider<AbstractCatalogVersionIdResolverStrategy> catalogVersionIdResolverStrategies) {
        // Passing the strategies as an ObjectProvider lets the aspect stream them on each call.
        // With no strategy beans, no ids are found and the catalog filter stays off.
        return new CatalogableAspect(entityManager, transactionManager, catalogVersionIdResolverStrategies);
    }

    @Bean
    public FacadeExceptionHandler facadeExceptionHandler() {
        return new FacadeExceptionHandler();
    }

    /**
     * This and the other name-guarded beans are created only when no bean of the same name exists,
     * so a part replaces a default facade by defining a bean under that name.
     */
    @Bean(name = DtoFacade.NAME)
    @ConditionalOnMissingBean(name = DtoFacade.NAME)
    public DtoFacade dtoFacade() {
        return new DtoFacade();
    }

    @Bean(name = UserFacade.NAME)
    @ConditionalOnMissingBean(name = UserFacade.NAME)
    public UserFacade userFacade() {
        return new UserFacadeImpl();
    }

    @Bean(name = AccountFacade.NAME)
    @ConditionalOnMissingBean(name = AccountFacade.NAME)
    public AccountFacade accountFacade() {
        return new AccountFacadeImpl();
    }

    @Bean(name = SiteFacade.NAME)
    @ConditionalOnMissingBean(name = SiteFacade.NAME)
    public SiteFacade siteFacade() {
        return new SiteFacade();
    }

    @Bean(name = StoreSessionFacade.NAME)
    @ConditionalOnMissingBean(name = StoreSessionFacade.NAME)
    public StoreSessionFacade storeSessionFacade() {
        return new StoreSessionFacadeImpl();
    }

    /**
     * Initializes the session of each visitor who comes without one (after the session and security
     * filters).
     */
    @Bean
    public StoreSessionFilter storeSessionFilter(@Qualifier(StoreSessionFacade.NAME) StoreSessionFacade facade) {
        return new StoreSessionFilter(facade);
    }

    /**
     * The parts ask for it as "emailService".
     */
    @Bean(name = {EmailFacade.NAME, "emailService"})
    @ConditionalOnMissingBean(name = EmailFacade.NAME)
    public EmailFacade emailFacade(@Qualifier(ContentProvider.NAME) ContentProvider contentProvider,
            ObjectProvider<JavaMailSender> mailSender, NemesisPlatformProperties properties) {
        // The mail sender comes as an ObjectProvider, so this bean can be built even when no
        // JavaMailSender is defined.
        return new EmailFacadeImpl(contentProvider, mailSender, properties);
    }

    @Bean(name = SecureTokenService.NAME)
    @ConditionalOnMissingBean(name = SecureTokenService.NAME)
    public SecureTokenService secureTokenService(NemesisPlatformProperties properties) {
        // The token key is read from the platform properties once, when this bean is created.
        return new SecureTokenService(properties.getSecureTokenKey());
    }

    /**
     * A category's URL: the names of its path, then {@code /c/} and its code.
     */
    @Bean(name = "categoryEntityUrlResolver")
    @ConditionalOnMissingBean(name = "categoryEntityUrlResolver")
    public UrlResolver<CategoryEntityDefinition> categoryEntityUrlResolver(@Qualifier(I18NService.NAME) I18NService i18NService,
            @Qualifier(EntityService.NAME) EntityService entityService) {
        // In the pattern, {category-path} stands for the names along the category's path and
        // {category-code} for its code.
        return new CategoryEntityUrlResolverImpl("/{category-path}/c/{category-code}", i18NService, entityService);
    }

    @Bean(name = "categorizableNameableBreadcrumbBuilder")
    @ConditionalOnMissingBean(name = "categorizableNameableBreadcrumbBuilder")
    public CategorizableNameableBreadcrumbBuilder<?> categorizableNameableBreadcrumbBuilder(
            @Qualifier("categoryEntityUrlResolver") UrlResolver<CategoryEntityDefinition> categoryEntityUrlResolver) {
        // Bound to the resolver by bean name, so a replacement categoryEntityUrlResolver also
        // changes the breadcrumbs' category links.
        return new CategorizableNameableBreadcrumbBuilder<>(categoryEntityUrlResolver);
    }

    @Bean(name = CatalogableVersionsCacheKeyContributor.NAME)
    @ConditionalOnMissingBean(name = CatalogableVersionsCacheKeyContributor.NAME)
    public CatalogableVersionsCacheKeyContributor catalogableVersionsCacheKeyContributor(
            @Qualifier(SiteService.NAME) SiteService<?> siteService) {
        // Bound to the site service by its bean name, whose current site supplies the code added
        // to each key.
        return new CatalogableVersionsCacheKeyContributor(siteService);
    }

    /**
     * Keeps cached values apart per locale.
     */
    @Bean(name = "localeCacheKeyContributor")
    @ConditionalOnMissingBean(name = "localeCacheKeyContributor")
    public CustomCacheKeyContributor localeCacheKeyContributor(@Qualifier(I18NService.NAME) I18NService i18NService) {
        // The lambda returns List.add's result, which is true for any list that accepts the
        // element. The locale therefore always counts as contributed, even when it is null.
        return keyParts -> keyParts.add(i18NService.getCurrentLocale());
    }

    /**
     * Keeps cached values apart per set of user groups.
     */
    @Bean(name = "usergroupCacheKeyContributor")
    @ConditionalOnMissingBean(name = "usergroupCacheKeyContributor")
    public CustomCacheKeyContributor usergroupCacheKeyContributor() {
        return keyParts -> {
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            // Authorities are sorted before joining, so the same groups in any order give one key:
            // ROLE_B and ROLE_A give "ROLE_A,ROLE_B". No authentication gives "", which is also
            // what an authentication with no authorities gives, so both share cache entries.
            return keyParts.add(authentication == null ? "" : authentication.getAuthorities().stream()
                    .map(GrantedAuthority::getAuthority).sorted().collect(Collectors.joining(",")));
        };
    }

    /**
     * Reads a DTO definition as the DTO generated for it.
     */
    @Bean
    public Module mixInDtoModule(ReflectionMixInModel entityMixInModel) {
        SimpleModule module = new SimpleModule("mixInDtoModule");
        // Every mix-in target whose generated class is neither an enum nor annotated as a JPA
        // entity is registered as the concrete type for its definition interface. Jackson then
        // builds that generated class wherever a request body declares the definition.
        entityMixInModel.getMixInTargets().forEach((definition, generated) -> {
            if (!generated.isEnum() && !generated.isAnnotationPresent(Entity.class)) {
                addAbstractTypeMapping(module, definition, generated);
            }
        });
        return module;
    }

    @SuppressWarnings("unchecked")
    private static <T> void addAbstractTypeMapping(SimpleModule module, Class<?> definition, Class<?> generated) {
        // The unchecked casts only tie definition and generated class to one type variable, as the
        // generic signature of addAbstractTypeMapping requires. The casts check nothing when they
        // run.
        module.addAbstractTypeMapping((Class<T>) definition, (Class<? extends T>) generated);
    }
}
