/*
 * Recommends products by delegating to the repository's same-category query and imposing a fixed
 * order on the results.
 */
package io.nemesis.platform.module.recommendation.core.service.impl;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.recommendation.core.repository.jpa.RecommendationProductRepository;
import io.nemesis.platform.module.recommendation.core.service.RecommendationService;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public class RecommendationServiceImpl implements RecommendationService {

    private static final String PRODUCT_RATING_COLUMN_NAME = "rating";

    private RecommendationProductRepository recommendationProductRepository;

    public RecommendationServiceImpl(RecommendationProductRepository recommendationProductRepository) {
        this.recommendationProductRepository = recommendationProductRepository;
    }

    @Override
    public Page<ProductEntityDefinition> getRecommendedProducts(String productCode, Pageable pageable) {
        final Sort sortCriteria = Sort.by(Sort.Direction.DESC, PRODUCT_RATING_COLUMN_NAME);
        // Only the page number and size are kept from the caller's Pageable; any requested sort is
        // dropped in favour of rating, highest first. Example: page 2, size 5, sorted by name
        // becomes page 2, size 5, sorted by rating descending.
        final Pageable dbPageable = PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), sortCriteria);
        return recommendationProductRepository.findTopRatedProductsFromSameCategory(productCode, dbPageable);
    }
}
