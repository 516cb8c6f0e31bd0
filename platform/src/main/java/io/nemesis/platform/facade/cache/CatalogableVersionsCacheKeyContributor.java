/*
 * Adds the current site's code to a cache key's parts and reports whether there was a current
 * site. Without one, it adds null and returns false.
 */
package io.nemesis.platform.facade.cache;

import io.nemesis.platform.core.cache.CustomCacheKeyContributor;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.service.cms.SiteService;

import java.io.Serializable;
import java.util.List;

/**
 * Keeps cached catalog content apart per site, whose catalogs it shows.
 */
public class CatalogableVersionsCacheKeyContributor implements CustomCacheKeyContributor {

    public static final String NAME = "catalogableVersionsCacheKeyContributor";

    private final SiteService<? extends SiteEntityDefinition> siteService;

    public CatalogableVersionsCacheKeyContributor(SiteService<? extends SiteEntityDefinition> siteService) {
        this.siteService = siteService;
    }

    @Override
    public boolean contribute(List<Serializable> keyParts) {
        SiteEntityDefinition site = siteService.getCurrentSite();
        keyParts.add(site == null ? null : site.getCode());
        // A null part is added even when there is no site, so the part list grows by one in both
        // cases. Only the return value tells the caller that no site was found.
        return site != null;
    }
}
