/*
 * Links an entity to a single site through the site_id column.
 */
package io.nemesis.platform.core.definition.cms;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * An entity that belongs to a site.
 */
public interface AbstractSiteableEntityDefinition extends AbstractEntityDefinition {

    /**
     * Fetched lazily, so the site loads only on first read. Many entities may share one site.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "site_id")
    SiteEntityDefinition getSite();

    void setSite(SiteEntityDefinition site);
}
