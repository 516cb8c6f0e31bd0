/*
 * Declares the platform's core beans, most under a fixed name with @ConditionalOnMissingBean on
 * that name, so a bean of the same name that is already registered replaces the default here. It
 * runs before Boot's Hibernate auto-configuration, scans every package under io.nemesis.platform
 * for entities and repositories, and builds repositories through MixInJpaRepositoryFactoryBean.
 * Beans reach one another by name: the conversion service takes the mix-in model, the mapper
 * configurers and the date converter, while the money converter and the localized mapper
 * configurer need beans that PlatformCoreDefaultsAutoConfiguration registers. The media
 * configurer, the entity manager customizer and the context provider carry no condition.
 */
package io.nemesis.platform.core.config;

import io.nemesis.platform.config.properties.GeocoderProperties;
import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.cache.DefaultCacheKeyGenerator;
import io.nemesis.platform.core.conversion.DateTime2StringConverter;
import io.nemesis.platform.core.conversion.MonetaryAmountConverter;
import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mapper.catalog.Synchronizer;
import io.nemesis.platform.core.mapper.i18n.LocalizedValueMapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.model.MixInModelBuilder;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.repository.jpa.core.EntityRepository;
import io.nemesis.platform.core.repository.jpa.core.impl.EntityRepositoryImpl;
import io.nemesis.platform.core.repository.jpa.support.MixInJpaRepositoryFactoryBean;
import io.nemesis.platform.core.service.catalog.CatalogVersionService;
import io.nemesis.platform.core.service.catalog.impl.CatalogVersionServiceImpl;
import io.nemesis.platform.core.service.category.CategoryService;
import io.nemesis.platform.core.service.category.impl.CategoryServiceImpl;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.cms.impl.SiteServiceImpl;
import io.nemesis.platform.core.service.context.ApplicationContextProvider;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.email.ContentProvider;
import io.nemesis.platform.core.service.email.impl.ContentProviderImpl;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.core.impl.EntityServiceImpl;
import io.nemesis.platform.core.service.core.impl.SessionServiceImpl;
import io.nemesis.platform.core.service.filter.FilterService;
import io.nemesis.platform.core.service.filter.impl.FilterServiceImpl;
import io.nemesis.platform.core.service.fs.FileStorageService;
import io.nemesis.platform.core.service.fs.impl.FileStorageServiceImpl;
import io.nemesis.platform.core.service.html.HtmlCSSProcessService;
import io.nemesis.platform.core.service.html.impl.HtmlCSSProcessServiceImpl;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.core.service.job.JobService;
import io.nemesis.platform.core.service.job.impl.JobServiceImpl;
import io.nemesis.platform.core.service.location.LocationService;
import io.nemesis.platform.core.service.location.impl.LocationServiceImpl;
import io.nemesis.platform.core.service.spel.SpelService;
import io.nemesis.platform.core.service.spel.impl.SpelServiceImpl;
import io.nemesis.platform.core.service.user.AccountService;
import io.nemesis.platform.core.service.user.CustomerEmailStrategy;
import io.nemesis.platform.core.service.user.CustomerNameStrategy;
import io.nemesis.platform.core.service.user.UiExperienceService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.core.service.user.impl.AccountServiceImpl;
import io.nemesis.platform.core.service.user.impl.CustomerEmailStrategyImpl;
import io.nemesis.platform.core.service.user.impl.CustomerNameStrategyImpl;
import io.nemesis.platform.core.service.user.impl.UserServiceImpl;

import java.nio.file.Paths;

import org.hibernate.boot.model.naming.PhysicalNamingStrategy;
import org.springframework.batch.core.configuration.annotation.EnableBatchProcessing;
import org.springframework.batch.core.explore.JobExplorer;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.orm.jpa.EntityManagerFactoryBuilderCustomizer;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.util.ClassUtils;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.thymeleaf.ITemplateEngine;
import org.zalando.jackson.datatype.money.MonetaryAmountFormatFactory;

/**
 * The platform core: the generated entities of every part, their repositories (typed by
 * definitions), the mix-in model, the core services, and Spring Batch for the parts' jobs. Each bean backs off when a bean of its name
 * exists.
 */
@Configuration
@AutoConfigureBefore(HibernateJpaAutoConfiguration.class)
@EntityScan("io.nemesis.platform")
@EnableJpaRepositories(basePackages = "io.nemesis.platform", repositoryFactoryBeanClass = MixInJpaRepositoryFactoryBean.class)
@EnableConfigurationProperties({NemesisPlatformProperties.class, GeocoderProperties.class})
@EnableBatchProcessing
public class PlatformCoreAutoConfiguration {

    // Built once from EntityMixInConfiguration; the conversion service here and the I18N service
    // in the defaults configuration take it by type, so a replacement under this name must still
    // be a ReflectionMixInModel.
    @Bean(name = "entityMixInModel")
    @ConditionalOnMissingBean(name = "entityMixInModel")
    public ReflectionMixInModel entityMixInModel() {
        return new MixInModelBuilder(new EntityMixInConfiguration()).build();
    }

    // Like the other named beans below, this is skipped when a bean called EntityService.NAME
    // exists; the condition only sees beans registered before this class is processed, such as
    // those of the application's own configuration.
    @Bean(name = EntityService.NAME)
    @ConditionalOnMissingBean(name = EntityService.NAME)
    public EntityService entityService() {
        return new EntityServiceImpl();
    }

    @Bean(name = EntityRepository.NAME)
    @ConditionalOnMissingBean(name = EntityRepository.NAME)
    public EntityRepository entityRepository() {
        return new EntityRepositoryImpl();
    }

    @Bean(name = SessionService.NAME)
    @ConditionalOnMissingBean(name = SessionService.NAME)
    public SessionService sessionService() {
        return new SessionServiceImpl();
    }

    @Bean(name = SiteService.NAME)
    @ConditionalOnMissingBean(name = SiteService.NAME)
    public SiteService<?> siteService() {
        return new SiteServiceImpl<>();
    }

    @Bean(name = UserService.NAME)
    @ConditionalOnMissingBean(name = UserService.NAME)
    public UserService<?> userService() {
        return new UserServiceImpl<>();
    }

    @Bean(name = AccountService.NAME)
    @ConditionalOnMissingBean(name = AccountService.NAME)
    public AccountService accountService() {
        return new AccountServiceImpl();
    }

    @Bean(name = CustomerEmailStrategy.NAME)
    @ConditionalOnMissingBean(name = CustomerEmailStrategy.NAME)
    public CustomerEmailStrategy customerEmailStrategy() {
        return new CustomerEmailStrategyImpl();
    }

    @Bean(name = CustomerNameStrategy.NAME)
    @ConditionalOnMissingBean(name = CustomerNameStrategy.NAME)
    public CustomerNameStrategy customerNameStrategy() {
        return new CustomerNameStrategyImpl();
    }

    @Bean(name = CategoryService.NAME)
    @ConditionalOnMissingBean(name = CategoryService.NAME)
    public CategoryService categoryService() {
        return new CategoryServiceImpl();
    }

    // The reader of active entities takes this service to drop each item it reports as inactive.
    @Bean(name = FilterService.NAME)
    @ConditionalOnMissingBean(name = FilterService.NAME)
    public FilterService filterService() {
        return new FilterServiceImpl();
    }

    @Bean(name = SpelService.NAME)
    @ConditionalOnMissingBean(name = SpelService.NAME)
    public SpelService spelService() {
        return new SpelServiceImpl();
    }

    @Bean(name = FileStorageService.NAME)
    @ConditionalOnMissingBean(name = FileStorageService.NAME)
    public FileStorageService fileStorageService(NemesisPlatformProperties properties) {
        // Roots file storage at the mediaFolder property, by default nemesis-media under the JVM's
        // temp folder; the media resource handler below serves from the same root.
        return new FileStorageServiceImpl(Paths.get(properties.getMediaFolder()));
    }

    /**
     * Serves the media files.
     */
    @Bean
    public WebMvcConfigurer mediaWebMvcConfigurer(@Qualifier(FileStorageService.NAME) FileStorageService fileStorageService) {
        // An anonymous configurer, since only the resource handlers change; the other
        // WebMvcConfigurer methods keep their empty defaults.
        return new WebMvcConfigurer() {
            @Override
            public void addResourceHandlers(ResourceHandlerRegistry registry) {
                // Maps every request path under MEDIA_PATH to the storage root as a file URI, so a
                // file stored at root/a/b.png is served at MEDIA_PATH followed by a/b.png.
                registry.addResourceHandler(FileStorageService.MEDIA_PATH + "**")
                        .addResourceLocations(fileStorageService.getRoot().toUri().toString());
            }
        };
    }

    @Bean(name = ContentProvider.NAME)
    @ConditionalOnMissingBean(name = ContentProvider.NAME)
    public ContentProvider contentProvider(ObjectProvider<ITemplateEngine> templateEngine) {
        // Takes the template engine through an ObjectProvider, so this bean is created even when
        // no ITemplateEngine bean exists and the engine is looked up only when asked for.
        return new ContentProviderImpl(templateEngine);
    }

    @Bean(name = HtmlCSSProcessService.NAME)
    @ConditionalOnMissingBean(name = HtmlCSSProcessService.NAME)
    public HtmlCSSProcessService htmlCSSProcessService() {
        return new HtmlCSSProcessServiceImpl();
    }

    @Bean(name = UiExperienceService.NAME)
    @ConditionalOnMissingBean(name = UiExperienceService.NAME)
    public UiExperienceService uiExperienceService() {
        return new UiExperienceService();
    }

    @Bean(name = LocationService.NAME)
    @ConditionalOnMissingBean(name = LocationService.NAME)
    public LocationService locationService(GeocoderProperties properties) {
        // Gets the geocoder settings that this class enables with @EnableConfigurationProperties.
        return new LocationServiceImpl(properties);
    }

    @Bean(name = JobService.NAME)
    @ConditionalOnMissingBean(name = JobService.NAME)
    public JobService jobService(JobExplorer jobExplorer) {
        // The JobExplorer comes from @EnableBatchProcessing on this class.
        return new JobServiceImpl(jobExplorer);
    }

    @Bean(name = CatalogVersionService.NAME)
    @ConditionalOnMissingBean(name = CatalogVersionService.NAME)
    public CatalogVersionService catalogVersionService() {
        return new CatalogVersionServiceImpl();
    }

    @Bean(name = "passwordEncoder")
    @ConditionalOnMissingBean(name = "passwordEncoder")
    public PasswordEncoder passwordEncoder() {
        // Spring Security's delegating encoder: new hashes use bcrypt with the algorithm's id in
        // braces in front, and matching picks the algorithm by that prefix, so a replacement under
        // this name changes how stored passwords are checked.
        return PasswordEncoderFactories.createDelegatingPasswordEncoder();
    }

    @Bean(name = MonetaryAmountConverter.NAME)
    @ConditionalOnMissingBean(name = MonetaryAmountConverter.NAME)
    public MonetaryAmountConverter monetaryAmountConverter(
            @Qualifier("monetaryAmountFormatFactory") MonetaryAmountFormatFactory monetaryAmountFormatFactory) {
        // Needs the bean named monetaryAmountFormatFactory, which
        // PlatformCoreDefaultsAutoConfiguration registers unless a part gives its own; the
        // qualifier picks that name among beans of the same type.
        return new MonetaryAmountConverter(monetaryAmountFormatFactory);
    }

    @Bean(name = DateTime2StringConverter.NAME)
    @ConditionalOnMissingBean(name = DateTime2StringConverter.NAME)
    public DateTime2StringConverter dateTime2StringConverter(NemesisPlatformProperties properties) {
        // The converter builds its formatter from the date and time format properties when it is
        // created, so later changes to those properties do not reach it.
        return new DateTime2StringConverter(properties);
    }

    @Bean(name = DefaultCacheKeyGenerator.NAME)
    @ConditionalOnMissingBean(name = DefaultCacheKeyGenerator.NAME)
    public DefaultCacheKeyGenerator defaultCacheKeyGenerator() {
        return new DefaultCacheKeyGenerator();
    }

    @Bean(name = PlatformFormattingConversionService.NAME)
    @ConditionalOnMissingBean(name = PlatformFormattingConversionService.NAME)
    public PlatformFormattingConversionService platformFormattingConversionService(ReflectionMixInModel entityMixInModel,
            ObjectProvider<MapperFactoryConfigurer> configurers,
            @Qualifier(DateTime2StringConverter.NAME) DateTime2StringConverter dateTime2StringConverter) {
        // Passes the date converter and its reverse, which share one formatter, so dates the
        // service writes read back with the same pattern; the configurers come through an
        // ObjectProvider and are resolved only when the service asks, including the localized
        // configurer below.
        return new PlatformFormattingConversionService(entityMixInModel, configurers, dateTime2StringConverter,
                dateTime2StringConverter.reverse());
    }

    @Bean(name = Synchronizer.NAME)
    @ConditionalOnMissingBean(name = Synchronizer.NAME)
    public Synchronizer synchronizer(@Qualifier(EntityService.NAME) EntityService entityService) {
        // Works through the entity service named EntityService.NAME, the one above unless a part
        // replaces it.
        return new Synchronizer(entityService);
    }

    @Bean(name = LocalizedValueMapperFactoryConfigurer.NAME)
    @ConditionalOnMissingBean(name = LocalizedValueMapperFactoryConfigurer.NAME)
    public MapperFactoryConfigurer localizedValueMapperFactoryConfigurer(@Qualifier(I18NService.NAME) I18NService i18NService) {
        // Needs the I18N service that PlatformCoreDefaultsAutoConfiguration declares; typed as
        // MapperFactoryConfigurer so that the conversion service's provider finds it.
        return new LocalizedValueMapperFactoryConfigurer(i18NService);
    }

    /**
     * The definitions carry {@code @Entity} too; only the classes generated for them are entities.
     */
    @Bean
    public EntityManagerFactoryBuilderCustomizer mixInEntityManagerFactoryBuilderCustomizer() {
        // Before the persistence unit is built, drops each managed class name whose class is an
        // interface; every listed name must load through the unit's class loader, since
        // resolveClassName throws IllegalArgumentException for one that does not.
        return builder -> builder.setPersistenceUnitPostProcessors(unit -> unit.getManagedClassNames()
                .removeIf(name -> ClassUtils.resolveClassName(name, unit.getClassLoader()).isInterface()));
    }

    // Unlike the named beans, this backs off for any PhysicalNamingStrategy bean, matched by type;
    // Boot's Hibernate configuration, which this class runs before, picks it up so that column
    // names starting with a digit get quoted.
    @Bean
    @ConditionalOnMissingBean
    public PhysicalNamingStrategy platformPhysicalNamingStrategy() {
        return new PlatformPhysicalNamingStrategy();
    }

    // Static, so Spring can create it without first creating this configuration class; having no
    // condition, it is always registered.
    @Bean
    public static ApplicationContextProvider applicationContextProvider() {
        return new ApplicationContextProvider();
    }
}
