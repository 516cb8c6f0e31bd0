/*
 * Declares a standalone city entity with a name inherited from the nameable base definition. It
 * can point to a region and a country, both many-to-one. Both links are lazily fetched and their
 * join columns are nullable, so a city may have neither. Both joins target the referenced entity's
 * id column.
 */
package io.nemesis.platform.module.delivery.api.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.RegionEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(780)
@Entity(name = ExternalDeliveryCityEntityDefinition.NAME)
public interface ExternalDeliveryCityEntityDefinition extends AbstractEntityDefinition, AbstractNameableEntityDefinition {

    String NAME = "external_delivery_city";

    /**
     * Lazy fetching means the region is only loaded when it is read, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = RegionEntityDefinition.class)
    @JoinColumn(name = "region_id", nullable = true, referencedColumnName = "id")
    RegionEntityDefinition getRegion();

    void setRegion(RegionEntityDefinition region);

    @ManyToOne(fetch = FetchType.LAZY, targetEntity = CountryEntityDefinition.class)
    @JoinColumn(name = "country_id", nullable = true, referencedColumnName = "id")
    CountryEntityDefinition getCountry();

    void setCountry(CountryEntityDefinition country);
}
