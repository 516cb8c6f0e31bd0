/*
 * Registers the blog module's default beans with Spring. Each one is skipped when the application
 * already defines a bean that matches its condition, so any of them can be replaced.
 * BlogModuleProperties feeds the URL patterns of the category resolver and the blog entry
 * resolver. The category resolver reaches the breadcrumb builder through its bean-name qualifier,
 * so both must keep the same name. A JCache customizer makes sure the cache used by the blog entry
 * URL resolver exists before it is used.
 */
package io.nemesis.platform.module.blog.config;

import io.nemesis.platform.core.conversion.DateTime2StringConverter;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.repository.jpa.user.UserRepository;
import io.nemesis.platform.core.resolver.EntityUrlResolver;
import io.nemesis.platform.core.resolver.UrlResolver;
import io.nemesis.platform.core.resolver.impl.CategoryEntityUrlResolverImpl;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.facade.breadcrumb.impl.CategorizableNameableBreadcrumbBuilder;
import io.nemesis.platform.module.blog.core.definition.BlogEntryEntityDefinition;
import io.nemesis.platform.module.blog.core.resolver.impl.BlogEntryEntityUrlResolverImpl;
import io.nemesis.platform.module.blog.facade.BlogFacade;
import io.nemesis.platform.module.blog.facade.conversion.BlogEntryMapperFactoryConfigurer;
import io.nemesis.platform.module.blog.facade.impl.BlogFacadeImpl;
import io.nemesis.platform.module.blog.storefront.controller.AtomFeedController;
import io.nemesis.platform.module.blog.storefront.controller.BlogController;

import javax.annotation.PostConstruct;
import javax.cache.configuration.MutableConfiguration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.cache.JCacheManagerCustomizer;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.convert.converter.Converter;

@Configuration
@EnableConfigurationProperties(BlogModuleProperties.class)
public class BlogModuleAutoConfiguration {

    /**
     * An instance field built from getClass(), so a subclass of this configuration logs under its
     * own class name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass()); // NOPMD
    /**
     * These constants serve both as bean names and as qualifiers, as in the breadcrumb builder's
     * parameter, so renaming through them keeps producer and consumer in step.
     */
    public static final String BLOG_ENTRY_BREADCRUMB_BUILDER_NAME = "blogEntryBreadcrumbBuilder";
    public static final String BLOG_CATEGORY_ENTITY_URL_RESOLVER_NAME = "blogCategoryEntityUrlResolver";

    @PostConstruct
    public void init() {
        LOG.info("Initializing [blog] module ...");
    }


    /**
     * The bean is registered under two aliases, but the condition checks only "blogFacade", so an
     * application bean with that name suppresses both aliases.
     */
    @Bean(name = {"defaultBlogFacadeImpl", "blogFacade"})
    @ConditionalOnMissingBean(name = "blogFacade")
    public BlogFacade defaultBlogFacade() {
        return new BlogFacadeImpl();
    }


    @Bean(name = "blogEntryMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "blogEntryMapperFactoryConfigurer")
    public MapperFactoryConfigurer defaultBlogEntryMapperFactoryConfigurer(
            @Qualifier("dateTime2StringConverter") final Converter converter,
            @Qualifier("userRepository") final UserRepository userRepository) {


      // The converter is injected as a raw Converter and cast here, so a bean named
      // "dateTime2StringConverter" of any other Converter type fails with ClassCastException at
      // startup.
      return new BlogEntryMapperFactoryConfigurer(
              (DateTime2StringConverter) converter,
              userRepository);


    }

    /**
     * UrlResolver for the Blog Category, built from the blog base url and the category url pattern.
     * @param properties the properties to use
     * @param i18NService the i18n service
     * @param entityService the entity service
     * @return a blog category URL resolver instance
     */
    @Bean(name = BLOG_CATEGORY_ENTITY_URL_RESOLVER_NAME)
    @ConditionalOnMissingBean(name = BLOG_CATEGORY_ENTITY_URL_RESOLVER_NAME)
    public UrlResolver<CategoryEntityDefinition> defaultBlogCategoryEntityUrlResolver(
            BlogModuleProperties properties,
            @Qualifier("i18NService") I18NService i18NService,
            @Qualifier("entityService") EntityService entityService) {

        // The base URL and the pattern are joined with no separator; the defaults give
        // "/blog/category/{category-code}". The raw UrlResolver cast lets the instance be returned
        // under the declared generic type.
        return (UrlResolver) new CategoryEntityUrlResolverImpl(properties.getBaseUrl() + properties.getCategoryUrlPattern(), i18NService, entityService);
    }

    /**
     * Default breadcrumb builder for the blog entries
     * @param categoryUrlResolver the category url resolver
     * @return a CategorizableNameableBreadcrumbBuilder instance
     */
    @Bean(name = BLOG_ENTRY_BREADCRUMB_BUILDER_NAME)
    @ConditionalOnMissingBean(name = BLOG_ENTRY_BREADCRUMB_BUILDER_NAME)
    public CategorizableNameableBreadcrumbBuilder defaultBlogEntryBreadcrumbBuilder(
            @Qualifier(BLOG_CATEGORY_ENTITY_URL_RESOLVER_NAME) UrlResolver<CategoryEntityDefinition> categoryUrlResolver) {
        // The builder gets whichever category resolver won the name condition above, including an
        // application-supplied one.
        return new CategorizableNameableBreadcrumbBuilder(categoryUrlResolver);
    }

    @Bean(name = "blogController")
    @ConditionalOnMissingBean(name = "blogController")
    public BlogController defaultBlogController() {
        return new BlogController();
    }

    /**
     * With no name given, the condition matches on the return type, so any AtomFeedController bean
     * suppresses this default.
     */
    @Bean
    @ConditionalOnMissingBean
    public AtomFeedController defaultAtomFeedController()
    {
        return new AtomFeedController();
    }

    @Bean (name = "blogEntryEntityUrlResolver")
    @ConditionalOnMissingBean(name="blogEntryEntityUrlResolver")
    public EntityUrlResolver<BlogEntryEntityDefinition> defaultBlogEntryEntityUrlResolver(BlogModuleProperties blogModuleProperties,
                                                                                          @Qualifier("entityService") EntityService entityService) {
        BlogEntryEntityUrlResolverImpl resolver = new BlogEntryEntityUrlResolverImpl(entityService);
        // With the default base this yields "/blog/{blogEntryCode}", so an entry with code "abc"
        // resolves to "/blog/abc".
        resolver.setPattern(blogModuleProperties.getBaseUrl() + "/{blogEntryCode}");

        return resolver;
    }

    /**
     * matchIfMissing means the customizer is active unless the property is set to a value other
     * than "true".
     */
    @ConditionalOnMissingBean(name="defaultBlogCacheCustomizer")
    @ConditionalOnProperty(value = "nemesis.platform.cache.enableDefaultCacheRegionConfiguration", havingValue = "true", matchIfMissing = true)
    @Bean("defaultBlogCacheCustomizer")
    public JCacheManagerCustomizer defaultBlogCacheCustomizer(ObjectProvider<javax.cache.configuration.Configuration<?, ?>> defaultCacheConfiguration) {

        // The lambda runs against the cache manager as Spring Boot configures it.
        return cacheManager -> {
            // The existence check is needed because JCache's createCache throws when a cache of
            // that name already exists.
            if (cacheManager.getCache(BlogEntryEntityUrlResolverImpl.CACHE_NAME) == null) {
                // A shared Configuration bean is used when one is available; otherwise a default
                // MutableConfiguration is created on the spot.
                cacheManager.createCache(BlogEntryEntityUrlResolverImpl.CACHE_NAME, defaultCacheConfiguration.getIfAvailable(MutableConfiguration::new));
            }
        };
    }
}
