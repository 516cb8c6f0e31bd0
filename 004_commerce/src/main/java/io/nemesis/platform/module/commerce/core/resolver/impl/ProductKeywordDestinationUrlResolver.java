/*
 * Resolves the URL of a product keyword destination by handing the destination's product to the
 * product URL resolver, so the result follows that resolver's pattern rules. canResolve accepts
 * only product keyword destinations, and CACHE_NAME matches the cache name set by @CacheDefaults.
 */
package io.nemesis.platform.module.commerce.core.resolver.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.resolver.EntityUrlResolver;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.search.ProductKeywordDestinationEntityDefinition;
import io.nemesis.platform.module.search.core.definition.keyword.SearchKeywordDestinationEntityDefinition;
import io.nemesis.platform.module.search.core.resolver.impl.SearchKeywordDestinationUrlResolver;

import javax.cache.annotation.CacheDefaults;

import org.springframework.lang.NonNull;

@CacheDefaults(cacheName = "productKeywordDestinationUrl")
public class ProductKeywordDestinationUrlResolver extends SearchKeywordDestinationUrlResolver {

    public static final String NAME = "productKeywordDestinationUrlResolver";

    public static final String CACHE_NAME = "productKeywordDestinationUrl";

    /**
     * Product resolver supplied through the constructor; all URL building is delegated to it.
     */
    private EntityUrlResolver<ProductEntityDefinition> productEntityUrlResolver;

    public ProductKeywordDestinationUrlResolver(EntityService entityService, EntityUrlResolver<ProductEntityDefinition> productEntityUrlResolver) {
        super(entityService);
        this.productEntityUrlResolver = productEntityUrlResolver;
    }

    public boolean canResolve(AbstractEntityDefinition entity) {
        return getEntityService().isEntityInstanceOf(entity, ProductKeywordDestinationEntityDefinition.class);
    }

    @Override
    protected String resolveInternal(@NonNull SearchKeywordDestinationEntityDefinition source) {

        // The cast is applied to the result of initializeAndUnproxy rather than to source, and
        // throws ClassCastException if that result is some other destination type.
        final ProductKeywordDestinationEntityDefinition productKeywordDestinationEntityDefinition =
                (ProductKeywordDestinationEntityDefinition) getEntityService().initializeAndUnproxy(source);

        // Calls resolve, not resolveInternal, on the product resolver.
        return productEntityUrlResolver.resolve(productKeywordDestinationEntityDefinition.getProduct());
    }
}
