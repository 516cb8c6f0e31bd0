/*
 * Supplies the base catalog-version resolver with the taxonomy catalogs of a given site, passing
 * the site service and catalog-version repository straight to the superclass.
 */
package io.nemesis.platform.module.taxonomy.core.service.catalog.impl;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.catalog.impl.AbstractCatalogVersionIdResolverStrategy;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomySiteEntityDefinition;

import java.util.Collection;
import java.util.Collections;

public class TaxonomyCatalogVersionIdResolverStrategy extends AbstractCatalogVersionIdResolverStrategy {
    /**
     * Bean name for this strategy.
     */
    public static final String NAME = "taxonomyCatalogVersionIdResolverStrategy";

    /**
     * Both dependencies go to the abstract base; this class keeps no state of its own.
     */
    public TaxonomyCatalogVersionIdResolverStrategy(final SiteService siteService, final CatalogVersionRepository catalogVersionRepository) {
        super(siteService, catalogVersionRepository);
    }

    /*
     * (non-Javadoc)
     * 
     * @see io.nemesis.platform.core.service.catalog.impl.AbstractCatalogVersionIdResolverStrategy #getCatalogs(io.nemesis.platform.core.definition.cms.SiteEntityDefinition)
     */
    @Override
    public Collection<? extends CatalogEntityDefinition> getCatalogs(SiteEntityDefinition site) {
        // A null site or one that is not a taxonomy site yields an empty list instead of null, so
        // callers can iterate the result without a check.
        if (site != null && site instanceof TaxonomySiteEntityDefinition) {
            return ((TaxonomySiteEntityDefinition) site).getTaxonomyCatalogs();
        }

        return Collections.emptyList();
    }

}
