/*
 * Registers the commerce beans for product search: the export facade, the resolver that maps
 * search keywords to product URLs, and the extractors for media gallery, price, discounted price
 * and discount value. The whole class is skipped unless NemesisSearchProperties is on the
 * classpath, so none of these beans exist without the search module. Each bean has a fixed name
 * and is created only when no bean of that name exists yet, so an application can replace any one
 * of them by defining a bean with the same name.
 */
package io.nemesis.platform.module.commerce.config;

import io.nemesis.platform.core.resolver.EntityUrlResolver;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.fs.FileStorageService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.resolver.impl.ProductKeywordDestinationUrlResolver;
import io.nemesis.platform.module.commerce.core.search.extractor.ProductDiscountValueExtractor;
import io.nemesis.platform.module.commerce.core.search.extractor.ProductDiscountedPriceExtractor;
import io.nemesis.platform.module.commerce.core.search.extractor.ProductMediaGalleryExtractor;
import io.nemesis.platform.module.commerce.core.search.extractor.ProductPriceExtractor;
import io.nemesis.platform.module.commerce.facade.search.impl.CommerceSearchExportFacadeImpl;
import io.nemesis.platform.module.search.config.NemesisSearchProperties;
import io.nemesis.platform.module.search.core.resolver.impl.SearchKeywordDestinationUrlResolver;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Spring configuration of the Nemesis Commerce search services module.
 *
 */
@Configuration
@ConditionalOnClass(NemesisSearchProperties.class)
public class CommerceModuleSearchAutoConfiguration {
    /**
     * Uses getClass() rather than a fixed class, so a subclass of this configuration logs under
     * its own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    /**
     * Runs once, after the configuration instance is built and injected, and only logs; no beans
     * depend on it.
     */
    @PostConstruct
    public void init() {
        LOG.info("Initializing [commerce.search] module ...");
    }

    /**
     * The missing-bean check uses the bean name, not the type, so a replacement must be registered
     * as "productSearchExportFacade" to suppress this default.
     */
    @Bean(name = "productSearchExportFacade")
    @ConditionalOnMissingBean(name = "productSearchExportFacade")
    public CommerceSearchExportFacadeImpl defaultProductSearchExportFacadeImpl() {
        return new CommerceSearchExportFacadeImpl();
    }

    /**
     * Declared as the search module's resolver type, but the instance is the product-specific
     * subclass, so consumers of the base type get product URL resolution.
     */
    @Bean(name = "productKeywordDestinationUrlResolver")
    @ConditionalOnMissingBean(name = "productKeywordDestinationUrlResolver")
    public SearchKeywordDestinationUrlResolver defaultProductKeywordDestinationUrlResolver(
            @Qualifier("entityService") final EntityService entityService,
            @Qualifier("productEntityUrlResolver") EntityUrlResolver<ProductEntityDefinition> productEntityUrlResolver) {
        // The entity service and the product URL resolver are picked by bean name through the
        // qualifiers, so both beans must exist under exactly those names.
        return new ProductKeywordDestinationUrlResolver(entityService, productEntityUrlResolver);
    }

    @Bean(name = "productMediaGalleryExtractor")
    @ConditionalOnMissingBean(name = "productMediaGalleryExtractor")
    public ProductMediaGalleryExtractor defaultProductMediaExtractor(@Qualifier("fileStorageService") FileStorageService fileStorageService) {
        // The only extractor that needs a collaborator: it is handed the file storage service bean
        // named "fileStorageService".
        return new ProductMediaGalleryExtractor(fileStorageService);
    }

    /**
     * The price, discounted price and discount value extractors take no dependencies and are built
     * with their no-argument constructors.
     */
    @Bean(name = "productPriceExtractor")
    @ConditionalOnMissingBean(name = "productPriceExtractor")
    public ProductPriceExtractor defaultProductPriceExtractor() {
        return new ProductPriceExtractor();
    }

    @Bean(name = "productDiscountedPriceExtractor")
    @ConditionalOnMissingBean(name = "productDiscountedPriceExtractor")
    public ProductDiscountedPriceExtractor defaultProductDiscountedPriceExtractor() {
        return new ProductDiscountedPriceExtractor();
    }

    @Bean(name = "productDiscountValueExtractor")
    @ConditionalOnMissingBean(name = "productDiscountValueExtractor")
    public ProductDiscountValueExtractor defaultProductDiscountValueExtractor() {
        return new ProductDiscountValueExtractor();
    }
}
