/*
 * Facade contract returning recommendations for a product code as a page of DTOs instead of
 * entities; NAME is one of the facade's bean names.
 */
package io.nemesis.platform.module.recommendation.facade;

import io.nemesis.platform.module.recommendation.facade.dto.RecommendationProductDtoDefinition;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface RecommendationFacade {

    String NAME = "recommendationFacade";

    Page<RecommendationProductDtoDefinition> getRecommendedProducts(String productCode, Pageable pageable);

}
