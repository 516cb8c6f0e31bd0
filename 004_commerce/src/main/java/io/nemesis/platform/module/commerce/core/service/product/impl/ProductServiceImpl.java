/*
 * Answers catalog questions about products: resolving a variant to its root base product, paging
 * products by catalog version or by modification after an export date, checking approval and
 * purchasability, and listing variant codes. Type checks go through the entity service so proxied
 * entities are recognized, and entities are unproxied before casts and equality comparisons.
 * Approval of a variant depends on its whole base chain, and purchasability combines a price
 * lookup from the price service with that approval check.
 */
package io.nemesis.platform.module.commerce.core.service.product.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductApprovalStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class ProductServiceImpl implements ProductService {

	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Resource(name = "entityService")
	private EntityService entityService;

	@Resource(name = "priceService")
	private PriceService priceService;

	@Override
	public ProductEntityDefinition getBaseProductForProduct(@NonNull final ProductEntityDefinition product) {
		Assert.notNull(product, "Parameter product cannot be null!");
		// Recurses up the base chain until a non-variant is reached, e.g. variant V2 with base V1
		// whose base is P returns P unproxied. A variant whose base product is null passes null
		// into the recursive call, where the assertion throws IllegalArgumentException.
		if (getEntityService().isEntityInstanceOf(product, VariantProductEntityDefinition.class)) {
			return getBaseProductForProduct(((VariantProductEntityDefinition) entityService.initializeAndUnproxy(product)).getBaseProduct());
		}

		return (ProductEntityDefinition) entityService.initializeAndUnproxy(product);
	}

	@Override
	public Page<ProductEntityDefinition> getAllProducts(final CatalogVersionEntityDefinition catalogVersion, @NonNull final Pageable pageable) {
		// A null catalog version means products from every catalog version are paged.
		if (catalogVersion == null) {
			return productRepository.findAll(pageable);
		} else {
			return productRepository.findAllByCatalogVersionEquals(catalogVersion, pageable);
		}
	}

	@Override
	public Page<ProductEntityDefinition> getAllDirtyProducts(final CatalogVersionEntityDefinition catalogVersion, final LocalDateTime lastExportDate, final Pageable pageable) {
		// Only products with a variant type set and modified strictly after lastExportDate are
		// returned; a given catalog version is wrapped in a one-element list for the repository's
		// "In" query.
		if (catalogVersion == null) {
			return productRepository.findAllByVariantTypeIsNotNullAndLastModifiedDateAfter(lastExportDate, pageable);
		} else {
			return productRepository.findAllByCatalogVersionInAndVariantTypeIsNotNullAndLastModifiedDateAfter(Collections.singletonList(catalogVersion), lastExportDate, pageable);
		}
	}

	@Override
	public boolean isProductOrItsBaseProductInProductCollection(@NonNull final ProductEntityDefinition product, final Collection<ProductEntityDefinition> products) {
		Assert.notNull(product, "Parameter product cannot be null!");
		// A null or empty collection yields false.
		if (products != null) {
			for (final ProductEntityDefinition prm : products) {
				// An element matches if it equals the product itself or the product's root base
				// product, both compared against the unproxied element; the root is recomputed on
				// each iteration.
				if (product.equals(entityService.initializeAndUnproxy(prm)) || getBaseProductForProduct(product).equals(entityService.initializeAndUnproxy(prm))) {
					return true;
				}

			}
		}
		return false;
	}

	@Override
	public boolean isApproved(@NonNull final ProductEntityDefinition productEntity) {
		Assert.notNull(productEntity, "Parameter productEntity cannot be null!");
		final ProductApprovalStatusDefinition approvalStatus = productEntity.getApprovalStatus();

		// Checks the type through the entity service, so a proxied variant is handled as a variant here.
		if (getEntityService().isEntityInstanceOf(productEntity, VariantProductEntityDefinition.class)
				&& ((VariantProductEntityDefinition) entityService.initializeAndUnproxy(productEntity)).getBaseProduct() != null) {
			// Statuses are compared by name, and a null status always counts as not approved.
			return approvalStatus != null && approvalStatus.name().equals(ProductApprovalStatusDefinition.Values.APPROVED.name())
					&& isApproved(((VariantProductEntityDefinition) entityService.initializeAndUnproxy(productEntity)).getBaseProduct());
		} else {
			return approvalStatus != null && approvalStatus.name().equals(ProductApprovalStatusDefinition.Values.APPROVED.name());
		}
	}

	@Override
	public boolean isPurchasable(@NonNull final ProductEntityDefinition productEntity) {
		Assert.notNull(productEntity, "Parameter productEntity cannot be null!");
		// The price is looked up first, even when the variant-type or approval check would fail
		// anyway.
		final Optional<PriceEntityDefinition> info = priceService.getPrice(productEntity);
		// A product with a variant type set is never purchasable itself, even when priced and
		// approved.
		return info.isPresent() && productEntity.getVariantType() == null && isApproved(productEntity);
	}

	public EntityService getEntityService() {
		return entityService;
	}

	public ProductRepository getProductRepository() {
		return productRepository;
	}

	@Override
	public List<String> getAllVariantProductCodes(ProductEntityDefinition product) {
		// A variant yields a one-element list of its own code; any other product yields the codes
		// of its direct variants only, not of variants nested below them.
		if (getEntityService().isEntityInstanceOf(product, VariantProductEntityDefinition.class)) {
			return Arrays.asList(product.getCode());
		}
		return product.getVariants().stream()
				.map(AbstractEntityDefinition::getCode)
				.collect(Collectors.toList());
	}
}
