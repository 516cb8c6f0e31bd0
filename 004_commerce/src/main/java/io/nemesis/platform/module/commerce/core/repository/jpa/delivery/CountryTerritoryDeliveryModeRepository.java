/*
 * Finds territory delivery modes for a site by walking from each mode to its values and from each
 * value to a territory, then matching a country or an included region of that territory. The
 * repository is typed on DeliveryModeEntityDefinition and exported at the delivery_mode REST path.
 * Its three JPQL queries return TerritoryDeliveryModeEntityDefinition lists. Every query also
 * requires tdm.active to be TRUE and net to equal the given Boolean, so an inactive mode never
 * appears whatever its territory.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.delivery;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.RegionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeEntityDefinition;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CountryTerritoryDeliveryModeRepository.NAME)
@RepositoryRestResource(itemResourceRel = "delivery_mode", path = "delivery_mode")
public interface CountryTerritoryDeliveryModeRepository extends AbstractRepository<DeliveryModeEntityDefinition, Long> {

    String NAME = "countryTerritoryDeliveryModeRepository";

    /**
     * A mode matches when any of its values points at a territory whose countries include the
     * given country. The entity name territory_delivery_mode in the JPQL must match the entity's
     * declared name.
     */
    @Query("select tdm from territory_delivery_mode tdm "
            + "join tdm.values value "
            + "join value.territory.countries country where tdm.site=:site and country=:country and net=:net and tdm.active=TRUE")
    List<TerritoryDeliveryModeEntityDefinition> findDeliveryModesBySiteAndCountry(@Param("site") SiteEntityDefinition site, @Param("country") CountryEntityDefinition country, @Param("net") Boolean net);

    /**
     * Takes no order-value argument. It filters on site, on the country inside a value's
     * territory, on the net value and on active status.
     */
    @Query("select tdm from territory_delivery_mode tdm "
            + "join tdm.values value "
            + "join value.territory.countries country where tdm.site=:site and country=:country and net=:net and tdm.active=TRUE")
    List<TerritoryDeliveryModeEntityDefinition> findDeliveryModesBySiteAndCountryAndOrderValue(@Param("site") SiteEntityDefinition site, @Param("country") CountryEntityDefinition country, @Param("net") Boolean net);

    /**
     * Region variant: a mode matches when one of its values' territories lists the region among
     * includedRegions, under the same site, net and active conditions.
     */
    @Query("select tdm from territory_delivery_mode tdm "
            + "join tdm.values value "
            + "join value.territory.includedRegions region where tdm.site=:site AND region=:region and net=:net AND tdm.active=TRUE")
    List<TerritoryDeliveryModeEntityDefinition> findDeliveryModesBySiteAndRegionAndOrderValue(@Param("site") SiteEntityDefinition site, @Param("region") RegionEntityDefinition region, @Param("net") Boolean net);
}
