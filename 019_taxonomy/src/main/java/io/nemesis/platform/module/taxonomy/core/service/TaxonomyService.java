/*
 * Contract for reading taxonomy data of a taxonomable entity: its taxons including super taxons
 * and delegates, the taxon attributes those taxons define, and the values it holds per attribute.
 * In TaxonomyServiceImpl, getValues builds on getTaxonomyValuesForAttributeAndEntity, which in
 * turn builds on getOwnTaxonomyValuesForAttributeAndEntity.
 */
package io.nemesis.platform.module.taxonomy.core.service;

import io.nemesis.platform.module.taxonomy.core.definition.AbstractTaxonomableEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonAttributeEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyValueEntityDefinition;

import java.util.Collection;
import java.util.Set;

import org.springframework.lang.NonNull;

public interface TaxonomyService {
	String NAME = "taxonomyService";

	/**
	 * Like the own-values lookup but with REFERENCE values replaced by the value they point to;
	 * the implementation returns null, not an empty collection, when the entity has no value.
	 */
	public Collection<TaxonomyValueEntityDefinition> getTaxonomyValuesForAttributeAndEntity(
			@NonNull TaxonAttributeEntityDefinition taxonAttribute,
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject);

	/**
	 * Raw values stored on the entity for the attribute, with references left unresolved.
	 */
	public Collection<TaxonomyValueEntityDefinition> getOwnTaxonomyValuesForAttributeAndEntity(
			@NonNull TaxonAttributeEntityDefinition taxonAttribute,
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject);

	/**
	 * Finds the attribute by code in the current site's taxonomy catalogs, then returns the
	 * resolved values of the first catalog that has any.
	 */
	public Collection<TaxonomyValueEntityDefinition> getValues(@NonNull String taxonAttributeCode,
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject);

	/**
	 * Retrieves Set of TaxonAttributes applied to entity via taxonomy relationship
	 */
	public Set<TaxonAttributeEntityDefinition> getTaxonAttributesForEntity(
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject);

	/**
	 * Retrieves Collection of Taxons for entity, including all super taxons for all taxonomies
	 */
	public Collection<TaxonEntityDefinition> getAllTaxonsForEntity(
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject);
}
