package io.nemesis.platform.module.commerce.core.service.product;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.lang.NonNull;

/**
 * Product lookups covering variant resolution, approval and purchasability.
 */
public interface ProductService {

	String NAME = "productService";

	/**
	 * Returns the base product associated with the specified product
	 * <p>
	 * If the input product is a variant product, then it will be recursively looked up until a non-variant product is found and its returned
	 * </p>
	 * <p>
	 * If the input product is not variant but has variants, then it will be returned as is
	 * </p>
	 * <p>
	 * So a base product will always be returned, even if it was initially the input product
	 * </p>
	 * 
	 * @param product
	 *            the variant
	 * @return the base product associated with the variant
	 */
	ProductEntityDefinition getBaseProductForProduct(@NonNull ProductEntityDefinition product);

	/**
	 * Gets all products
	 * 
	 * @param catalogVersion
	 *            The catalog version to filter by
	 * @param pageable
	 *            The page to request
	 * @return Paginated view of all products
	 */
	Page<ProductEntityDefinition> getAllProducts(@CheckForNull CatalogVersionEntityDefinition catalogVersion, @NonNull Pageable pageable);

	/**
	 * Get all products with a variant type that have been changed since given date
	 * 
	 * @param catalogVersion
	 *            The catalog version to filter by
	 * @param lastExportDate
	 *            Get only products changed since this date
	 * @param pageable
	 *            The page to request
	 * @return Paginated view of all dirty products
	 */
	Page<ProductEntityDefinition> getAllDirtyProducts(final CatalogVersionEntityDefinition catalogVersion, final LocalDateTime lastExportDate, final Pageable pageable);

	/**
	 * True when the product or its resolved base product equals an element of the collection; a
	 * null collection gives false.
	 */
	boolean isProductOrItsBaseProductInProductCollection(@NonNull ProductEntityDefinition product, Collection<ProductEntityDefinition> products);

	/**
	 * Approved means the approval status is APPROVED, and for a variant with a base product, the
	 * base must be approved too, recursively.
	 */
	boolean isApproved(ProductEntityDefinition productEntity);

	/**
	 * Purchasable needs a price, no variant type of its own, and approval.
	 */
	boolean isPurchasable(ProductEntityDefinition productEntity);

	/**
	 * A variant yields just its own code; any other product yields its variants' codes.
	 */
	List<String> getAllVariantProductCodes(ProductEntityDefinition product);

}
