package io.nemesis.platform.core.service.catalog.impl;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.cms.SiteService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * Resolves a catalog version's code (such as Staged) to the ids of that version of each catalog
 * that a site shows; which catalogs those are, the subclass says.
 */
public abstract class AbstractCatalogVersionIdResolverStrategy {

    private final SiteService<? extends SiteEntityDefinition> siteService;

    private final CatalogVersionRepository catalogVersionRepository;

    protected AbstractCatalogVersionIdResolverStrategy(SiteService<? extends SiteEntityDefinition> siteService,
            CatalogVersionRepository catalogVersionRepository) {
        this.siteService = siteService;
        this.catalogVersionRepository = catalogVersionRepository;
    }

    /**
     * @return the ids of the versions named {@code catalogVersionCode} of the current site's catalogs;
     * none without a current site
     */
    @Transactional(readOnly = true)
    public List<Long> resolve(String catalogVersionCode) {
        Assert.notNull(catalogVersionCode, "Parameter [catalogVersionCode] cannot be null!");
        return resolveForSite(catalogVersionCode, siteService.getCurrentSite());
    }

    @Transactional(readOnly = true)
    public List<Long> resolveForSite(String catalogVersionCode, SiteEntityDefinition site) {
        Assert.notNull(catalogVersionCode, "Parameter [catalogVersionCode] cannot be null!");
        List<Long> ids = new ArrayList<>();
        if (site != null) {
            for (CatalogEntityDefinition catalog : getCatalogs(site)) {
                CatalogVersionEntityDefinition version = catalogVersionRepository.findByCodeEqualsAndCatalogEquals(
                        catalogVersionCode, catalog);
                if (version != null) {
                    ids.add(version.getId());
                }
            }
        }
        return ids;
    }

    /**
     * @return the catalogs that {@code site} shows
     */
    public abstract Collection<? extends CatalogEntityDefinition> getCatalogs(SiteEntityDefinition site);
}
