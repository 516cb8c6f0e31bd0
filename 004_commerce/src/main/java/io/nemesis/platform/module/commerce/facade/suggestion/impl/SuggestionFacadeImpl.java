/*
 * Serves a REST GET endpoint that suggests products for the session cart. It loads a category by
 * code, walks a snapshot of the cart entries, follows each cart product's references of the
 * requested type whose source lies in that category, and converts the collected targets to DTOs.
 * Variant products in the cart are swapped for their base product, both when reading references
 * and when checking whether a target is already in the cart. getRelatedProducts does the walk and
 * stops at the limit, and validateRestriction filters out targets already in the cart when
 * excludePurchased is set.
 */
package io.nemesis.platform.module.commerce.facade.suggestion.impl;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CategoryRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceTypeDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.facade.suggestion.SuggestionFacade;
import io.nemesis.platform.module.commerce.facade.suggestion.dto.RelatedProductDtoDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/suggestion")
public class SuggestionFacadeImpl implements SuggestionFacade {

	protected final Logger LOG = LoggerFactory.getLogger(this.getClass());

	/**
	 * Dependencies
	 */
	@Resource(name = "categoryRepository")
	private CategoryRepository categoryRepository;
	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;
	@Resource(name = "cartService")
	private CartService cartService;
	@Resource(name = "entityService")
	private EntityService entityService;


	/**
	 * Returns the products referred by referenceType from the products in the session cart, for a given category.
	 *
	 * @param categoryCode
	 * @param referenceType
	 * @param excludePurchased
	 * @param limit
	 * @return a list of suggested products
	 */
	@Override
	@Transactional
	@GetMapping(value = "/getReferencesForPurchasedInCategory")
	public List<RelatedProductDtoDefinition> getReferencesForPurchasedInCategory(@NonNull @RequestParam(value = "categoryCode") final String categoryCode,
																				 @NonNull @RequestParam(value = "referenceType") final ProductReferenceTypeDefinition referenceType,
																				 @RequestParam(value = "excludePurchased") final boolean excludePurchased,
																				 @RequestParam(value = "limit") final Integer limit) {

		// The @NonNull annotations do not reject anything at runtime, so these asserts are what
		// turn a null argument into an IllegalArgumentException.
		Assert.notNull(categoryCode, "Parameter categoryCode cannot be null!");
		Assert.notNull(referenceType, "Parameter referenceType cannot be null!");

		// The category is only used as a membership test against the categories of each
		// reference's source product.
		final CategoryEntityDefinition category = getCategoryRepository().findByCode(categoryCode);

		final CartEntityDefinition sessionCart = cartService.getSessionCart();
		// The count is passed by value, so increments inside getRelatedProducts never reach this
		// variable.
		int relatedProductCount = 0;
		// Both getRelatedProducts and validateRestriction iterate this snapshot, so they see the
		// same entries even if the cart's own list changes.
		final List<CartEntryEntityDefinition> entries = new ArrayList<>(sessionCart.getEntries()); //copy the list

		// The limit is unboxed when it is compared with the count, so a null limit throws a
		// NullPointerException at the first qualifying reference.
		final Set<ProductEntityDefinition> relatedProducts = getRelatedProducts(referenceType, limit, category, relatedProductCount, entries, excludePurchased);

		final List<RelatedProductDtoDefinition> result = new LinkedList<>();
		if(relatedProducts != null){
			for(final ProductEntityDefinition productEntity : relatedProducts){
				// The result follows the HashSet's iteration order, not the order of the cart
				// entries.
				final RelatedProductDtoDefinition productDto = getConversionService().convert(productEntity, RelatedProductDtoDefinition.class);
				result.add(productDto);
			}
		}

		return result;
	}


	/**
	 * Get a set of products related to the products in the cart, for a category. Will exclude duplicates.
	 *
	 * @param referenceType
	 * @param limit
	 * @param category
	 * @param relatedProductCount
	 * @param entries
	 * @return set of ProductEntityDefinition
	 */
	protected Set<ProductEntityDefinition> getRelatedProducts(final ProductReferenceTypeDefinition referenceType,
																	final Integer limit,
																	final CategoryEntityDefinition category,
																	int relatedProductCount,
																	final List<CartEntryEntityDefinition> entries,
																	final boolean excludePurchased) {

		// Using a set drops a target that is reached from several cart products. The count below
		// still rises for each qualifying reference, so duplicates use up the limit. For example,
		// with limit 2 and qualifying targets A, A, B, the method returns only {A}.
		final Set<ProductEntityDefinition> relatedProducts = new HashSet<>();

		for (final CartEntryEntityDefinition abstractOrderEntry : entries) {

			// Entries whose entity is not a product are skipped entirely.
			if (entityService.isEntityInstanceOf(abstractOrderEntry.getEntity(), ProductEntityDefinition.class)) {
				ProductEntityDefinition product = (ProductEntityDefinition) abstractOrderEntry.getEntity();
				// Replace with baseProduct in case the entry is a variant, if not product is the same
				product = getBaseProduct(product);

				final Collection<ProductReferenceEntityDefinition> productReferences = product.getProductReferences();
				for (final ProductReferenceEntityDefinition productReference : productReferences) {
					// A reference qualifies only when its type matches the requested one and its
					// source product is in the requested category.
					if (referenceType.isSameAs(productReference.getReferenceType()) && productReference.getSource().getCategories().contains(category)) {
						// validateRestriction returns true for a target that is already in the
						// cart, so the negation keeps only targets that may be suggested.
						if (!validateRestriction(entries, productReference.getTarget(), excludePurchased)) {
							// The check runs before adding, so a limit of 0 gives an empty set.
							// With a limit of 3, the fourth qualifying reference causes the
							// return.
							if(relatedProductCount >= limit){
								return relatedProducts;
							}
							relatedProducts.add(productReference.getTarget());
							relatedProductCount++;
						}
					}
				}
			}
		}
		return relatedProducts;
	}

	/**
	 * Unwraps only one level: if the base product is itself a variant, it is returned as is.
	 */
	protected ProductEntityDefinition getBaseProduct(ProductEntityDefinition product) {
		if (getEntityService().isEntityInstanceOf(product, VariantProductEntityDefinition.class)) {
			final VariantProductEntityDefinition variantProduct = (VariantProductEntityDefinition) product;
			product = variantProduct.getBaseProduct();
		}
		return product;
	}

	protected boolean validateRestriction(final List<CartEntryEntityDefinition> entries,
																			final ProductEntityDefinition target,
																			final boolean excludePurchased) {
		// When excludePurchased is false, the method returns false at once, so no target is
		// excluded.
		if (excludePurchased){
			for (final CartEntryEntityDefinition abstractOrderEntry : entries) {
				if (entityService.isEntityInstanceOf(abstractOrderEntry.getEntity(), ProductEntityDefinition.class)) {
					ProductEntityDefinition product = (ProductEntityDefinition) abstractOrderEntry.getEntity();
					// Replace with baseProduct in case the entry is a variant, if not product is the same
					product = getBaseProduct(product);
					// Each entry's base product is compared with the target using equals, so a
					// target equal to a variant's base product counts as purchased.
					if(product.equals(target)){
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * Getters
	 */
	public CategoryRepository getCategoryRepository() {
		return categoryRepository;
	}

	public PlatformFormattingConversionService getConversionService() {
		return conversionService;
	}

	public CartService getCartService() {
		return cartService;
	}

	public EntityService getEntityService() {
		return entityService;
	}
}
