/*
 * Spring Data JPA repository for products, combining the activatable and catalogable base
 * repositories and exported over REST at path "product". Beyond the inherited methods it offers
 * paged lookups by approval status and localized name, random paging, and a family of
 * catalog-version filters for internal callers. Those filters combine three criteria: membership
 * in one or a list of catalog versions, whether a variant type or base product is set, and a
 * strict lower bound on the last-modified date. Every method marked exported = false is reachable
 * only from code, not through the REST search endpoints.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.entity.i18n.LocalizedValue;
import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductApprovalStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.persistence.QueryHint;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.data.rest.core.annotation.RestResource;
import org.springframework.stereotype.Repository;

@Repository(ProductRepository.NAME)
@RepositoryRestResource(collectionResourceRel = "product", itemResourceRel = "product", path = "product")
public interface ProductRepository extends AbstractActivatableRepository<ProductEntityDefinition, Long>, AbstractCatalogableRepository<ProductEntityDefinition, Long> {
	
	String NAME = "productRepository";

	/**
	 * The ordering comes from the database's RAND function, so each call reshuffles independently.
	 * Page 1 of one request and page 2 of the next do not share an ordering, so together they can
	 * repeat or miss products.
	 */
	@Query("select p from product p ORDER BY RAND()")
	Page<ProductEntityDefinition> findRandom(Pageable pageable);
	
	/**
	 * The hint asks Hibernate to keep this query's result in its query cache, so repeated lookups
	 * with the same status and page can be answered without a new database query.
	 */
	@QueryHints(value = { @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	Page<ProductEntityDefinition> findByApprovalStatusEquals(@Param("approvalStatus") ProductApprovalStatusDefinition approvalStatus, Pageable pageable);
	
	/**
	 * Derived equality query on the localized name map, with the same Hibernate query-cache hint
	 * as the approval-status lookup.
	 */
	@QueryHints(value = { @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	Page<ProductEntityDefinition> findByNameEquals(@Param("name") Map<Locale, LocalizedValue> name, Pageable pageable);

	/**
	 * IsNotNull keeps only products whose variantType is set; the single catalog version is
	 * compared by equality.
	 */
	@RestResource(exported = false)
	Page<ProductEntityDefinition> findAllByCatalogVersionAndVariantTypeIsNotNull(@Param("catalogVersion") CatalogVersionEntityDefinition catalogVersion, Pageable pageable);

	/**
	 * In takes a list of catalog versions and matches a product belonging to any of them.
	 */
	@RestResource(exported = false)
	Page<ProductEntityDefinition> findAllByCatalogVersionInAndVariantTypeIsNotNull(@Param("catalogVersions") List<CatalogVersionEntityDefinition> catalogVersions, Pageable pageable);

	/**
	 * Unlike its neighbours this query has no variant-type condition, so it pages every product in
	 * the listed catalog versions.
	 */
	@RestResource(exported = false)
	Page<ProductEntityDefinition> findAllByCatalogVersionIn(@Param("catalogVersions") List<CatalogVersionEntityDefinition> catalogVersions, Pageable pageable);

	/**
	 * Counterpart of the IsNotNull query: only products with no variantType in the given catalog
	 * version.
	 */
	@RestResource(exported = false)
	Page<ProductEntityDefinition> findAllByCatalogVersionAndVariantTypeIsNull(@Param("catalogVersion") CatalogVersionEntityDefinition catalogVersion, Pageable pageable);

	@RestResource(exported = false)
	Page<ProductEntityDefinition> findAllByCatalogVersionInAndVariantTypeIsNull(@Param("catalogVersions") List<CatalogVersionEntityDefinition> catalogVersions, Pageable pageable);

	/**
	 * After is a strict comparison, so a product modified at exactly lastModifiedDate is excluded;
	 * no catalog-version filter applies here.
	 */
	@RestResource(exported = false)
	Page<ProductEntityDefinition> findAllByVariantTypeIsNotNullAndLastModifiedDateAfter(@Param("lastModifiedDate") LocalDateTime lastModifiedDate, Pageable pageable);

	/**
	 * Combines list membership, a set variantType and the strict last-modified bound; all three
	 * must hold.
	 */
	@RestResource(exported = false)
	Page<ProductEntityDefinition> findAllByCatalogVersionInAndVariantTypeIsNotNullAndLastModifiedDateAfter(
			@Param("catalogVersions") List<CatalogVersionEntityDefinition> catalogVersions, 
			@Param("lastModifiedDate") LocalDateTime lastModifiedDate,
			Pageable pageable);
	
	@RestResource(exported = false)
	Page<ProductEntityDefinition> findAllByCatalogVersionInAndLastModifiedDateAfter(
			@Param("catalogVersions") List<CatalogVersionEntityDefinition> catalogVersions, 
			@Param("lastModifiedDate") LocalDateTime lastModifiedDate,
			Pageable pageable);
	
	/**
	 * Returns a plain Collection rather than a page, so every product whose categories contain the
	 * given category is loaded in one call.
	 */
	@RestResource(exported = false)
	Collection<ProductEntityDefinition> findAllByCategoriesContains(CategoryEntityDefinition category);
	
	/**
	 * An explicit JPQL query replaces derivation from the method name; it requires baseProduct
	 * compared with null and catalogVersion in the given list.
	 */
	@RestResource(exported = false)
	@Query("select p from product p where p.baseProduct = null and p.catalogVersion in :catalogVersions")
	Page<ProductEntityDefinition> findAllByCatalogVersionInAndBaseProductIsNull(@Param("catalogVersions") List<CatalogVersionEntityDefinition> catalogVersions, Pageable pageable);
	
	/**
	 * Same filter as the query above plus lastModifiedDate strictly greater than the bound.
	 */
	@RestResource(exported = false)
	@Query("select p from product p where p.baseProduct = null and p.catalogVersion in :catalogVersions and p.lastModifiedDate > :lastModifiedDate")
	Page<ProductEntityDefinition> findAllByCatalogVersionInAndBaseProductIsNullAndLastModifiedDateAfter(
			@Param("catalogVersions") List<CatalogVersionEntityDefinition> catalogVersions, 
			@Param("lastModifiedDate") LocalDateTime lastModifiedDate, 
			Pageable pageable);

	/**
	 * Navigates catalogVersion.catalog.commerceSites, so the site must be among the sites linked
	 * to the product's catalog; the catalog version is matched by code rather than entity. A Slice
	 * runs no count query: for page 0 of size 20, Spring Data fetches up to 21 rows only to know
	 * whether a next slice exists.
	 */
	@RestResource(exported = false)
	@Query("select p from product p where p.baseProduct = null and p.catalogVersion.code = :catalogVersionCode and :site member of p.catalogVersion.catalog.commerceSites")
	Slice<ProductEntityDefinition> findAllBaseProductsByCatalogVersionCodeAndSite(@Param("catalogVersionCode") String catalogVersionCode, @Param("site") SiteEntityDefinition site, 
			Pageable pageable);

}
