/*
 * Groups countries and regions into a territory that TerritoryDeliveryModeValueEntityDefinition
 * can link to. Each collection is stored in its own join table keyed by territory_id, with a lazy
 * fetch and a merge-only cascade.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.RegionEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

@IdDiscriminator(102)
@Entity(name = TerritoryEntityDefinition.NAME)
public interface TerritoryEntityDefinition extends AbstractEntityDefinition {

	static final String NAME = "territory";

	/**
	 * The collection of countries that make up this territory.
	 */
	@ManyToMany(fetch = FetchType.LAZY, targetEntity = CountryEntityDefinition.class, cascade = CascadeType.MERGE)
	@JoinTable(name = "territory_country",
		joinColumns = {
			@JoinColumn( name= "territory_id" )
		},
		inverseJoinColumns = {
			@JoinColumn( name= "country_id" )
		})
	Set<CountryEntityDefinition> getCountries();
	/**
	 * The cascade is MERGE only: merging a territory also merges its countries, but persist and
	 * remove do not reach them, so a new country must be persisted separately.
	 */
	void setCountries(Set<CountryEntityDefinition> countries);

	/**
	 * Regions are kept in territory_region, apart from the countries. The two sets are
	 * independent, so a region is not required to belong to a listed country.
	 */
	@ManyToMany(fetch = FetchType.LAZY, targetEntity = RegionEntityDefinition.class, cascade = CascadeType.MERGE)
	@JoinTable(name = "territory_region",
		joinColumns = {
			@JoinColumn( name= "territory_id" )
		},
		inverseJoinColumns = {
			@JoinColumn( name= "region_id" )
		})
	Set<RegionEntityDefinition> getIncludedRegions();
	void setIncludedRegions(Set<RegionEntityDefinition> includedRegions);

}
