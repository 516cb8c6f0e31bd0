/*
 * Registers the CMS beans in Spring: facades for pages and widgets, a catalog-version resolver
 * strategy, entity-to-DTO mappings, a widget renderer and controller, widget resource bundles, a
 * cache key generator and a cache customizer. Every bean carries ConditionalOnMissingBean on its
 * own name, so an application replaces any of them by declaring a bean of the same name. The two
 * public constants name the widget cache region and the key generator bean.
 */
package io.nemesis.platform.module.cms.config;

import io.nemesis.platform.core.cache.CustomCacheKeyContributor;
import io.nemesis.platform.core.cache.DefaultCacheKeyGenerator;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.user.UiExperienceService;
import io.nemesis.platform.facade.cache.CatalogableVersionsCacheKeyContributor;
import io.nemesis.platform.module.cms.core.definition.CmsPageEntityDefinition;
import io.nemesis.platform.module.cms.core.definition.CmsPageTemplateEntityDefinition;
import io.nemesis.platform.module.cms.core.definition.CmsSlotEntityDefinition;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;
import io.nemesis.platform.module.cms.core.service.catalog.impl.CmsCatalogVersionIdResolverStrategy;
import io.nemesis.platform.module.cms.facade.CmsPageFacade;
import io.nemesis.platform.module.cms.facade.WidgetFacade;
import io.nemesis.platform.module.cms.facade.dto.CmsPageDtoDefinition;
import io.nemesis.platform.module.cms.facade.dto.CmsPageTemplateDtoDefinition;
import io.nemesis.platform.module.cms.facade.dto.CmsSlotDtoDefinition;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;
import io.nemesis.platform.module.cms.facade.impl.CmsPageFacadeImpl;
import io.nemesis.platform.module.cms.facade.impl.WidgetFacadeImpl;
import io.nemesis.platform.module.cms.storefront.controller.WidgetController;
import io.nemesis.platform.module.cms.storefront.renderer.CmsWidgetRenderer;
import io.nemesis.platform.util.resource.WidgetResourceBundlePopulator;
import io.nemesis.platform.util.resource.WidgetResourceBundles;

import javax.annotation.PostConstruct;
import javax.cache.configuration.MutableConfiguration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.cache.JCacheManagerCustomizer;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The CMS: pages, their templates, slots and widgets, and what shows them.
 */
@Configuration
public class CmsModuleAutoConfiguration {

    /**
     * Name of the cache region created by defaultCmsCacheCustomizer.
     */
    public static final String WIDGET_CACHE_NAME = "widget";
    /**
     * Bean name under which cmsCacheKeyGenerator is registered and by which it can be selected.
     */
    public static final String CMS_CACHE_KEY_GENERATOR_NAME = "cmsCacheKeyGenerator";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @PostConstruct
    public void init() {
        // Only logs; this callback sets nothing up.
        LOG.info("Initializing [cms] module ...");
    }

    @Bean(name = CmsPageFacade.NAME)
    @ConditionalOnMissingBean(name = CmsPageFacade.NAME)
    public CmsPageFacade cmsPageFacade() {
        return new CmsPageFacadeImpl();
    }

    @Bean(name = WidgetFacade.NAME)
    @ConditionalOnMissingBean(name = WidgetFacade.NAME)
    public WidgetFacade widgetFacade() {
        return new WidgetFacadeImpl();
    }

    /**
     * Both dependencies are found by bean name through Qualifier, not by type alone, so the beans
     * named SiteService.NAME and CatalogVersionRepository.NAME are the ones passed in.
     */
    @Bean(name = CmsCatalogVersionIdResolverStrategy.NAME)
    @ConditionalOnMissingBean(name = CmsCatalogVersionIdResolverStrategy.NAME)
    public CmsCatalogVersionIdResolverStrategy cmsCatalogVersionIdResolverStrategy(@Qualifier(SiteService.NAME) SiteService<?> siteService,
            @Qualifier(CatalogVersionRepository.NAME) CatalogVersionRepository catalogVersionRepository) {
        return new CmsCatalogVersionIdResolverStrategy(siteService, catalogVersionRepository);
    }

    @Bean(name = "cmsMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "cmsMapperFactoryConfigurer")
    public MapperFactoryConfigurer cmsMapperFactoryConfigurer() {
        // The configurer is a callback run against the mapper factory; byDefault maps the
        // properties whose names match on both sides, and register makes each mapping usable.
        return mapperFactory -> {
            mapperFactory.classMap(CmsPageEntityDefinition.class, CmsPageDtoDefinition.class).byDefault().register();
            mapperFactory.classMap(CmsPageTemplateEntityDefinition.class, CmsPageTemplateDtoDefinition.class).byDefault().register();
            mapperFactory.classMap(CmsSlotEntityDefinition.class, CmsSlotDtoDefinition.class).byDefault().register();
            mapperFactory.classMap(WidgetEntityDefinition.class, WidgetDtoDefinition.class).byDefault().register();
        };
    }

    @Bean(name = CmsWidgetRenderer.NAME)
    @ConditionalOnMissingBean(name = CmsWidgetRenderer.NAME)
    public CmsWidgetRenderer cmsWidgetRenderer() {
        return new CmsWidgetRenderer();
    }

    @Bean(name = WidgetController.NAME)
    @ConditionalOnMissingBean(name = WidgetController.NAME)
    public WidgetController widgetController() {
        return new WidgetController();
    }

    /**
     * Taking an ObjectProvider allows zero populator beans; the bundles receive the provider
     * itself rather than a resolved list.
     */
    @Bean(name = WidgetResourceBundles.NAME)
    @ConditionalOnMissingBean(name = WidgetResourceBundles.NAME)
    public WidgetResourceBundles widgetResourceBundles(ObjectProvider<WidgetResourceBundlePopulator> populators,
            @Qualifier(UiExperienceService.NAME) UiExperienceService uiExperienceService) {
        return new WidgetResourceBundles(populators, uiExperienceService);
    }

    /**
     * Keys of cached CMS content: the site, then the locale.
     */
    @Bean(name = CMS_CACHE_KEY_GENERATOR_NAME)
    @ConditionalOnMissingBean(name = CMS_CACHE_KEY_GENERATOR_NAME)
    public DefaultCacheKeyGenerator cmsCacheKeyGenerator(
            @Qualifier(CatalogableVersionsCacheKeyContributor.NAME) CatalogableVersionsCacheKeyContributor catalogableVersionsCacheKeyContributor,
            @Qualifier("localeCacheKeyContributor") CustomCacheKeyContributor localeCacheKeyContributor) {
        // The locale contributor is looked up by the bean name localeCacheKeyContributor; without
        // such a bean this method cannot be called and the context fails to start.
        DefaultCacheKeyGenerator generator = new DefaultCacheKeyGenerator();
        generator.registerCustomCacheKeyContributor(catalogableVersionsCacheKeyContributor);
        generator.registerCustomCacheKeyContributor(localeCacheKeyContributor);
        return generator;
    }

    /**
     * matchIfMissing makes this active by default; only setting the property to a value other than
     * "true" turns it off.
     */
    @Bean("defaultCmsCacheCustomizer")
    @ConditionalOnMissingBean(name = "defaultCmsCacheCustomizer")
    @ConditionalOnProperty(value = "nemesis.platform.cache.enableDefaultCacheRegionConfiguration", havingValue = "true", matchIfMissing = true)
    public JCacheManagerCustomizer defaultCmsCacheCustomizer(ObjectProvider<javax.cache.configuration.Configuration<?, ?>> defaultCacheConfiguration) {
        return cacheManager -> {
            // Checking first leaves a "widget" cache configured elsewhere untouched; JCache's
            // createCache throws CacheException for a name that already exists.
            if (cacheManager.getCache(WIDGET_CACHE_NAME) == null) {
                // Uses the shared cache Configuration bean when one is available, else a new
                // MutableConfiguration with JCache defaults.
                cacheManager.createCache(WIDGET_CACHE_NAME, defaultCacheConfiguration.getIfAvailable(MutableConfiguration::new));
            }
        };
    }
}
