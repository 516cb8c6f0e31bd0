/*
 * Resolves taxonomy data for taxonomable entities: which taxons classify them, which taxon
 * attributes those taxons carry, and which taxonomy values the entity holds for an attribute.
 * Values come from a JPQL query built on the subject's own entity name, and REFERENCE values are
 * swapped for the value they name through a SpEL repository lookup. Taxons are gathered into one
 * shared insertion-ordered set: first the subject's direct taxons with their taxon super
 * categories, then recursively those of any delegate entities named by a delegate SpEL expression.
 * getValues ties this to the current site by searching each taxonomy catalog's Online version for
 * the attribute code.
 */
package io.nemesis.platform.module.taxonomy.core.service.impl;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.category.CategoryService;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.spel.SpelService;
import io.nemesis.platform.module.taxonomy.core.definition.AbstractTaxonomableEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonAttributeEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyDelegateEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomySiteEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyValueEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyValueTypeDefinition;
import io.nemesis.platform.module.taxonomy.core.repository.jpa.TaxonAttributeRepository;
import io.nemesis.platform.module.taxonomy.core.repository.jpa.TaxonomyDelegateRepository;
import io.nemesis.platform.module.taxonomy.core.service.TaxonomyService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class TaxonomyServiceImpl implements TaxonomyService {
	public static final String NAME = "defaultTaxonomyService";

	/**
	 * Logger is built from the runtime class, so a subclass logs under its own name.
	 */
	private final Logger LOG = LoggerFactory.getLogger(this.getClass());

	/**
	 * Collaborators are injected by bean name; only siteService and taxonAttributeRepository also
	 * have setters.
	 */
	@Resource(name = "entityService")
	private EntityService entityService;

	@Resource(name = "spelService")
	private SpelService spelService;

	@Resource(name = TaxonomyDelegateRepository.NAME)
	private TaxonomyDelegateRepository taxonomyDelegateRepository;

	@Resource(name = TaxonAttributeRepository.NAME)
	private TaxonAttributeRepository taxonAttributeRepository;

	@Resource(name = "categoryService")
	private CategoryService categoryService;

	@Resource(name = "siteService")
	private SiteService siteService;

	@Resource(name = "catalogVersionRepository")
	private CatalogVersionRepository catalogVersionRepository;

	@Override
	public Collection<TaxonomyValueEntityDefinition> getTaxonomyValuesForAttributeAndEntity(
			@NonNull TaxonAttributeEntityDefinition taxonAttribute,
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject) {

		// Holds the values after REFERENCE entries are replaced; order follows the own-values
		// result.
		final List<TaxonomyValueEntityDefinition> simpleValues = new ArrayList<TaxonomyValueEntityDefinition>();

		final Collection<TaxonomyValueEntityDefinition> result = getOwnTaxonomyValuesForAttributeAndEntity(
				taxonAttribute, taxonomySubject);

		// Null and empty both return null, which getValues reads as no match in this catalog,
		// moving on to the next one.
		if (result == null || result.isEmpty()) {
			LOG.debug("Cannot find TaxonomyValue for attribute {} and product {}", taxonAttribute, taxonomySubject);
			return null;
		}

		for (final TaxonomyValueEntityDefinition taxonomyValue : result) {
			// Type is compared by enum name, ignoring case. A REFERENCE value holds the code of
			// another taxonomy value, which is looked up and returned in its place.
			if (TaxonomyValueTypeDefinition.Values.REFERENCE.name().equalsIgnoreCase(taxonomyValue.getType().name())) {
				// single quotes are doubled so the value stays inside the SpEL string literal
				final String referenceCode = String.valueOf(taxonomyValue.getValue()).replace("'", "''");
				// For a stored value a'b the expression becomes
				// @taxonomyValueRepository.findByCode('a''b'), evaluated with null for the other
				// two arguments.
				final TaxonomyValueEntityDefinition referredValue = (TaxonomyValueEntityDefinition) getSpelService().resolveExpression(
						"@taxonomyValueRepository.findByCode('" + referenceCode + "')", null, null);

				// A reference that finds nothing is dropped, so if every value is an unresolved
				// reference the result is an empty list, not null, and getValues returns it
				// without trying further catalogs.
				if (referredValue != null) {
					simpleValues.add(referredValue);
				}
			} else {
				simpleValues.add(taxonomyValue);
			}
		}

		return simpleValues;
	}

	@Override
	public Collection<TaxonomyValueEntityDefinition> getOwnTaxonomyValuesForAttributeAndEntity(
			@NonNull TaxonAttributeEntityDefinition taxonAttribute,
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject) {
		// Spring Assert throws IllegalArgumentException here, since the @NonNull annotations are
		// not enforced at runtime.
		Assert.notNull(taxonAttribute, "Parameter taxonAttribute cannot be null!");
		Assert.notNull(taxonomySubject, "Parameter taxonomySubject cannot be null!");

		// The FROM clause uses the subject's concrete entity name so the join runs on whichever
		// taxonomable type holds the taxonomyValues association; a subject whose entity name is
		// Product gives SELECT tVal FROM Product tSub JOIN tSub.taxonomyValues tVal followed by
		// the WHERE clause.
		final String query = "SELECT tVal FROM " + taxonomySubject.getEntityName()
				+ " tSub JOIN tSub.taxonomyValues tVal  WHERE tSub = :taxonomySubject AND tVal.taxonAttribute = :taxonAttribute ";

		Map<String, Object> params = new HashMap<String, Object>();

		params.put("taxonAttribute", taxonAttribute);
		params.put("taxonomySubject", taxonomySubject);

		if (LOG.isDebugEnabled()) {
			LOG.debug("taxonAttribute(" + taxonAttribute.getId() + ")= " + taxonAttribute.getCode()
					+ " , taxonomySubject(" + taxonomySubject.getId() + ")= " + taxonomySubject.getCode());
		}

		final List<TaxonomyValueEntityDefinition> result = entityService.query(query, params);

		if (LOG.isDebugEnabled()) {
			LOG.debug("query= " + query + " , params= " + params + " \n result= " + result);
		}

		return result;
	}

	@Override
	public Collection<TaxonomyValueEntityDefinition> getValues(@NonNull String taxonAttributeCode,
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject) {
		// Requires a current site that is a TaxonomySiteEntityDefinition; otherwise Assert throws
		// IllegalArgumentException before any lookup.
		SiteEntityDefinition siteEntity = getSiteService().getCurrentSite();
		Assert.notNull(siteEntity, "Current site cannot be null!");
		Assert.isTrue(siteEntity instanceof TaxonomySiteEntityDefinition,
				"Current site has to be instance of TaxonomySiteEntityDefinition in order to support taxonomy!");
		final Set<CatalogEntityDefinition> taxonomyCatalogs = ((TaxonomySiteEntityDefinition) siteEntity)
				.getTaxonomyCatalogs();
		// Catalogs are tried in the set's iteration order and the first one yielding non-null
		// values wins; a null set, or no catalog with a match, returns null.
		if (taxonomyCatalogs != null) {
			for (final CatalogEntityDefinition taxonomyCatalog : taxonomyCatalogs) {
				// Only the catalog version coded Online is searched, and the attribute must exist
				// under the same code in that version, otherwise the catalog is skipped.
				CatalogVersionEntityDefinition catVer = catalogVersionRepository.findByCodeEqualsAndCatalogEquals("Online", taxonomyCatalog);
				TaxonAttributeEntityDefinition taxonAttribute = (TaxonAttributeEntityDefinition) getTaxonAttributeRepository().findByCodeEqualsAndCatalogVersionEquals(taxonAttributeCode, catVer);
				if (taxonAttribute == null) {
					continue;
				}
				final Collection<TaxonomyValueEntityDefinition> taxonomyValueEntities = getTaxonomyValuesForAttributeAndEntity(
						taxonAttribute, taxonomySubject);
				if (taxonomyValueEntities != null) {
					return taxonomyValueEntities;
				}
			}
		}
		return null;
	}

	@Override
	public Set<TaxonAttributeEntityDefinition> getTaxonAttributesForEntity(
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject) {
		Assert.notNull(taxonomySubject, "Parameter taxonomySubject cannot be null!");
		// A HashSet merges attributes shared by several taxons, so each appears once and no order
		// is kept.
		Set<TaxonAttributeEntityDefinition> taxonAttributes = new HashSet<TaxonAttributeEntityDefinition>();

		Collection<TaxonEntityDefinition> taxons = getAllTaxonsForEntity(taxonomySubject);
		if (taxons != null) {
			for (TaxonEntityDefinition taxon : taxons) {
				taxonAttributes.addAll(taxon.getTaxonAttributes());
			}
		}

		return taxonAttributes;
	}

	@Override
	public Collection<TaxonEntityDefinition> getAllTaxonsForEntity(
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject) {
		Assert.notNull(taxonomySubject, "Parameter taxonomySubject cannot be null!");

		// Insertion order keeps direct taxons first, then their taxon super categories, then
		// taxons reached through delegates; a taxon found on several paths is kept once.
		Set<TaxonEntityDefinition> allTaxons = new LinkedHashSet<TaxonEntityDefinition>();
		allTaxons = collectTaxons(allTaxons, taxonomySubject);

		LOG.debug("Taxons found: " + allTaxons + " \n for taxonomySubject= " + taxonomySubject);
		return allTaxons;
	}

	/**
	 * Collects all taxons (direct and delegates) for specified object
	 * 
	 * @param taxons - already collected taxons
	 * @param taxonomySubject - new taxonomy subject
	 */
	protected Set<TaxonEntityDefinition> collectTaxons(Set<TaxonEntityDefinition> taxons,
			AbstractTaxonomableEntityDefinition taxonomySubject) {
		// Both steps add into the set the caller passed, which is also the return value, so
		// recursion through delegates accumulates into one set.
		collectDirectTaxons(taxons, taxonomySubject);
		collectDelegateTaxons(taxons, taxonomySubject);

		return taxons;
	}

	protected Set<TaxonEntityDefinition> collectDirectTaxons(Set<TaxonEntityDefinition> taxonSet,
			AbstractTaxonomableEntityDefinition taxonomySubject) {
		Collection<TaxonEntityDefinition> taxons = taxonomySubject.getTaxons();
		// Nothing is added when the subject's taxons are null or empty.
		if (CollectionUtils.isNotEmpty(taxons)) {
			taxonSet.addAll(taxons);

			for (TaxonEntityDefinition taxon : taxons) {
				// Each direct taxon's full super-category chain is fetched, and only categories
				// that are themselves taxons are kept; plain categories are skipped.
				Collection<CategoryEntityDefinition> superTaxons = getCategoryService().getAllSuperCategories(taxon);
				for (CategoryEntityDefinition taxonCat : superTaxons) {
					if (taxonCat instanceof TaxonEntityDefinition) {
						taxonSet.add((TaxonEntityDefinition) taxonCat);
					}
				}
			}
		}

		return taxonSet;
	}

	protected Set<TaxonEntityDefinition> collectDelegateTaxons(Set<TaxonEntityDefinition> taxons,
			AbstractTaxonomableEntityDefinition taxonomySubject) {
		String entityName = taxonomySubject.getEntityName();
		// Delegation is configured per entity name, so every entity of the same type follows the
		// same expression.
		TaxonomyDelegateEntityDefinition taxonomyDelegateConfig = taxonomyDelegateRepository
				.findByTaxonomableEntityName(entityName);
		if (taxonomyDelegateConfig == null) {
			return taxons;
		}

		// The delegate expression is evaluated with the subject passed as the second argument; a
		// null result means there are no delegates.
		Object taxonomyDelegateObj = getSpelService().resolveExpression(taxonomyDelegateConfig.getDelegateExpression(),
				taxonomySubject, null);
		if (taxonomyDelegateObj == null) {
			return taxons;
		}

		Collection<AbstractTaxonomableEntityDefinition> taxonomyDelegates = new ArrayList<AbstractTaxonomableEntityDefinition>();
		// A single entity is wrapped in a list, a collection is used directly, and any other
		// result type leaves the list empty so nothing is added.
		if (taxonomyDelegateObj instanceof AbstractTaxonomableEntityDefinition) {
			taxonomyDelegates.add((AbstractTaxonomableEntityDefinition) taxonomyDelegateObj);
		} else if (taxonomyDelegateObj instanceof Collection<?>) {
			taxonomyDelegates = (Collection<AbstractTaxonomableEntityDefinition>) taxonomyDelegateObj;
		}

		for (AbstractTaxonomableEntityDefinition taxonomyDelegatee : taxonomyDelegates) {
			// Each delegate goes through collectTaxons, so its direct taxons and its own delegates
			// are gathered into the same set.
			collectTaxons(taxons, taxonomyDelegatee);
		}

		return taxons;
	}

	public Collection<TaxonEntityDefinition> getAllTaxonsForEntityOldSchoolWay(
			@NonNull AbstractTaxonomableEntityDefinition taxonomySubject) {
		return null;
	}

	/**
	 * Iterate recursively over category tree to find all TaxonEntityDefinitions from unlimited depth
	 */
	protected List<TaxonEntityDefinition> getTaxonsForCategory(final CategoryEntityDefinition category) {
		// Depth-first walk: the category itself first if it is a taxon, then each entry of
		// getCategories in turn; results are concatenated in a list, so a taxon reachable by two
		// paths appears twice.
		final List<TaxonEntityDefinition> result = new ArrayList<TaxonEntityDefinition>();

		if (entityService.isEntityInstanceOf(category, TaxonEntityDefinition.class)) {
			final TaxonEntityDefinition taxon = (TaxonEntityDefinition) category;
			result.add(taxon);
		}

		if (category.getCategories() != null) {
			for (final CategoryEntityDefinition superCategory : category.getCategories()) {
				result.addAll(getTaxonsForCategory(superCategory));
			}
		}

		return result;
	}

	public EntityService getEntityService() {
		return entityService;
	}

	public SpelService getSpelService() {
		return spelService;
	}

	public TaxonomyDelegateRepository getTaxonomyDelegateRepository() {
		return taxonomyDelegateRepository;
	}

	public CategoryService getCategoryService() {
		return categoryService;
	}

	public TaxonAttributeRepository getTaxonAttributeRepository() {
		return taxonAttributeRepository;
	}

	public void setTaxonAttributeRepository(TaxonAttributeRepository taxonAttributeRepository) {
		this.taxonAttributeRepository = taxonAttributeRepository;
	}

	public SiteService getSiteService() {
		return siteService;
	}

	public void setSiteService(SiteService siteService) {
		this.siteService = siteService;
	}

}
