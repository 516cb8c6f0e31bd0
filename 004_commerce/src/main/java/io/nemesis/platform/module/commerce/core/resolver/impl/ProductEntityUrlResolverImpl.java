/*
 * Builds a product's storefront URL by taking a pattern from the current commerce site, or the
 * default pattern, and replacing its placeholders in turn: site code, category path, localized
 * product name and product code, then collapsing double slashes. Category names and the product
 * name pass through urlSafe, and both are read in the current locale from I18NService. canResolve
 * restricts it to product entities, and CACHE_NAME matches the cache name set by @CacheDefaults.
 */
package io.nemesis.platform.module.commerce.core.resolver.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.resolver.impl.AbstractEntityUrlResolver;
import io.nemesis.platform.core.service.category.CategoryService;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;

import java.util.List;

import javax.cache.annotation.CacheDefaults;

import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@CacheDefaults(cacheName = "productUrl")
public class ProductEntityUrlResolverImpl extends AbstractEntityUrlResolver<ProductEntityDefinition> {

    public static final String NAME = "productEntityUrlResolver";

    public static final String CACHE_NAME = "productUrl";

    /**
     * With category path [Men, Shirts], name N and code P1 this gives
     * /urlSafe(Men)/urlSafe(Shirts)/urlSafe(N)/p/P1.
     */
    protected String defaultPattern = "/{category-path}/{product-name}/p/{product-code}";

    private final I18NService i18NService;
    private final CategoryService categoryService;
    private final SiteService siteService;

    public ProductEntityUrlResolverImpl(I18NService i18NService, CategoryService categoryService, EntityService entityService, SiteService siteService) {
        super(entityService);
        this.i18NService = i18NService;
        this.categoryService = categoryService;
        this.siteService = siteService;
    }

    public boolean canResolve(AbstractEntityDefinition entity) {
        return getEntityService().isEntityInstanceOf(entity, ProductEntityDefinition.class);
    }

    @Override
    @Transactional(readOnly = true)
    public String resolveInternal(@NonNull final ProductEntityDefinition productEntity) {

        // SiteService is used raw here, so the cast assumes the current site is a commerce site; a
        // null site passes the cast.
        CommerceSiteEntityDefinition currentSite = (CommerceSiteEntityDefinition) getSiteService().getCurrentSite();
        String url = getPattern(currentSite);

        // Without a site, a {baseSite-code} placeholder is left in the URL unchanged.
        if (currentSite != null) {
            url = url.replace("{baseSite-code}", currentSite.getCode());
        }

        url = url.replace("{category-path}", buildPathString(getCategoryService().getPrimaryCategoryPath(productEntity)));
        url = url.replace("{product-name}", urlSafe(productEntity.getName(getI18NService().getCurrentLocale())));
        url = url.replace("{product-code}", productEntity.getCode());
        // Collapses slashes doubled by empty parts, e.g. an empty product name turns /c//p/P1 into
        // /c/p/P1.
        url = url.replaceAll("//", "/");
        LOG.debug("Resolved: " + url);

        return url;
    }

    public String getEntityName() {
        return "product";
    }

    protected String buildPathString(final List<CategoryEntityDefinition> path) {
        // No category path gives the segment c, so the default pattern yields /c/{name}/p/{code}.
        if (path == null || path.isEmpty()) {
            return "c";
        }
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < path.size(); i++) {
            final String name = path.get(i).getName(getI18NService().getCurrentLocale());
            // Empty names are skipped, but the slash depends on the index alone: [empty, Shirts]
            // gives /urlSafe(Shirts), whose leading slash is later collapsed.
            if (!StringUtils.isEmpty(name)) {
                if (i != 0) {
                    result.append('/');
                }
                result.append(urlSafe(name));
            }
        }
        return result.toString();
    }

    protected String getPattern(final CommerceSiteEntityDefinition site) {
        // Any non-null site pattern wins over the default, even an empty one.
        if (site != null && site.getProductUrlPattern() != null) {
            return site.getProductUrlPattern();
        }
        return getDefaultPattern();
    }

    public String getDefaultPattern() {
        return defaultPattern;
    }

    public I18NService getI18NService() {
        return i18NService;
    }

    public CategoryService getCategoryService() {
        return categoryService;
    }

    public SiteService getSiteService() {
        return siteService;
    }
}
