/*
 * Service contract returning a page of product entities recommended for a product code; NAME is
 * the bean name it is looked up by.
 */
package io.nemesis.platform.module.recommendation.core.service;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface RecommendationService {

    String NAME = "recommendationService";

    Page<ProductEntityDefinition> getRecommendedProducts(String productCode, Pageable pageable);

}
