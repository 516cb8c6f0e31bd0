/*
 * Defines the region entity (id discriminator 9): a named entity linked to its country through
 * country_id.
 */
package io.nemesis.platform.core.definition.i18n;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A region of a country.
 */
@IdDiscriminator(9)
@Entity(name = RegionEntityDefinition.NAME)
public interface RegionEntityDefinition extends AbstractNameableEntityDefinition {

    String NAME = "region";

    /**
     * Fetched lazily, so the country loads only on first read. Many regions may point at one
     * country.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "country_id")
    CountryEntityDefinition getCountry();

    void setCountry(CountryEntityDefinition country);
}
