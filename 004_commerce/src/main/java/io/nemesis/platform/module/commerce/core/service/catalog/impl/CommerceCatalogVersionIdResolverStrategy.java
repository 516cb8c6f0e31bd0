/*
 * Resolves which catalogs belong to a site for the base catalog-version resolver, which receives
 * the site service and catalog version repository through the constructor. Only commerce sites
 * contribute catalogs, namely their commerce catalogs.
 */
package io.nemesis.platform.module.commerce.core.service.catalog.impl;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.catalog.impl.AbstractCatalogVersionIdResolverStrategy;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;

import java.util.Collection;
import java.util.Collections;

public class CommerceCatalogVersionIdResolverStrategy extends AbstractCatalogVersionIdResolverStrategy
{
	public static final String NAME = "commerceCatalogVersionIdResolverStrategy";

	public CommerceCatalogVersionIdResolverStrategy(
			final SiteService siteService,
			final CatalogVersionRepository catalogVersionRepository)
	{
		super(siteService, catalogVersionRepository);
	}

	/**
	 * A null site or one that is not a commerce site yields Collections.emptyList(), which callers
	 * cannot modify.
	 */
	public Collection<? extends CatalogEntityDefinition> getCatalogs(SiteEntityDefinition site)
	{
		if (site != null && site instanceof CommerceSiteEntityDefinition)
		{
			return ((CommerceSiteEntityDefinition) site).getCommerceCatalogs();
		}

		return Collections.emptyList();
	}
}
