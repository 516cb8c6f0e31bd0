/*
 * Catalog-version resolver strategy that supplies a site's content catalogs. The site service and
 * catalog version repository go unchanged to the shared base class, and this subclass only decides
 * which catalogs belong to a given site.
 */
package io.nemesis.platform.module.cms.core.service.catalog.impl;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.catalog.impl.AbstractCatalogVersionIdResolverStrategy;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.module.cms.core.definition.CmsSiteEntityDefinition;

import java.util.Collection;
import java.util.Collections;

/**
 * The catalogs of a site's CMS content: its content catalogs.
 */
public class CmsCatalogVersionIdResolverStrategy extends AbstractCatalogVersionIdResolverStrategy {

    /**
     * Bean name for registering this strategy.
     */
    public static final String NAME = "cmsCatalogVersionIdResolverStrategy";

    public CmsCatalogVersionIdResolverStrategy(SiteService<? extends SiteEntityDefinition> siteService,
            CatalogVersionRepository catalogVersionRepository) {
        super(siteService, catalogVersionRepository);
    }

    @Override
    public Collection<? extends CatalogEntityDefinition> getCatalogs(SiteEntityDefinition site) {
        // A site that is not a CmsSiteEntityDefinition gets an empty list rather than an error.
        // This includes null, because instanceof is false for null.
        return site instanceof CmsSiteEntityDefinition ? ((CmsSiteEntityDefinition) site).getContentCatalogs() : Collections.emptyList();
    }
}
