package io.nemesis.platform.module.commerce.core.service.suggestion.impl;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceTypeDefinition;

import java.util.List;

public interface SimpleSuggestionService {

    public static final String NAME = "simpleSuggestionService";

    /**
     * Get all references which were placed by any of the carts/orders of the provided category and the user.
     * 
     * @param category The category.
     * @param user The user.
     * @param referenceType The referenceType.
     * @param excludeCurrent Whether to include this provided category in the search or not
     * @param maxResult Maximum number of result. {@code null} means return All
     */
    List<ProductEntityDefinition> getReferencesForPurchasedInCategory(CategoryEntityDefinition category, UserEntityDefinition user,
            ProductReferenceTypeDefinition referenceType, boolean excludeCurrent, Integer maxResult);

}
