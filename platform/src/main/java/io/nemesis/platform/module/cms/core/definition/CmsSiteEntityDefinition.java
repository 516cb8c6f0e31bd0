/*
 * Adds to the site entity, as a mixin, a set of content catalogs joined through table
 * site_content_catalog, with site_id and catalog_id. Being a Set, it holds each catalog at most
 * once per site and keeps no order.
 */
package io.nemesis.platform.module.cms.core.definition;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;

import java.util.Set;

import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

/**
 * Mixed into the site: the content catalogs (pages, widgets, blog entries) that the site shows.
 */
@MixIn(SiteEntityDefinition.class)
public interface CmsSiteEntityDefinition extends SiteEntityDefinition {

    @ManyToMany(targetEntity = CatalogEntityDefinition.class)
    @JoinTable(name = "site_content_catalog", joinColumns = @JoinColumn(name = "site_id"), inverseJoinColumns = @JoinColumn(name = "catalog_id"))
    Set<CatalogEntityDefinition> getContentCatalogs();

    void setContentCatalogs(Set<CatalogEntityDefinition> contentCatalogs);
}
