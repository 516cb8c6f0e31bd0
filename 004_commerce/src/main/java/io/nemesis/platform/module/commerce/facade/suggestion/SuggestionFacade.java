/*
 * Declares the contract for suggesting related products. Given a category code, a product
 * reference type, a flag for skipping products already purchased and a result limit, it returns
 * the related products as DTOs.
 */
package io.nemesis.platform.module.commerce.facade.suggestion;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceTypeDefinition;
import io.nemesis.platform.module.commerce.facade.suggestion.dto.RelatedProductDtoDefinition;

import java.util.List;

import org.springframework.lang.NonNull;

public interface SuggestionFacade {

	String NAME = "suggestionFacade";

	List<RelatedProductDtoDefinition> getReferencesForPurchasedInCategory(final @NonNull String categoryCode,
																	final @NonNull ProductReferenceTypeDefinition referenceType,
																	final boolean excludePurchased,
																	final Integer limit);

}
