/*
 * Mixes a set of commerce sites into the core catalog entity, so that a catalog and its sites are
 * linked many-to-many and load only on first access.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;

import java.util.Set;

import javax.persistence.FetchType;
import javax.persistence.ManyToMany;

@MixIn(CatalogEntityDefinition.class)
public interface CommerceCatalogEntityDefinition extends CatalogEntityDefinition {

    String NAME = "commerce_catalog";

    /**
     * This is the inverse side of the link: the site's commerceCatalogs property owns the join.
     * Changing only this set does not change the stored association.
     */
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = SiteEntityDefinition.class, mappedBy = "commerceCatalogs")
    Set<CommerceSiteEntityDefinition> getCommerceSites();

    void setCommerceSites(Set<CommerceSiteEntityDefinition> commerceSites);
}
