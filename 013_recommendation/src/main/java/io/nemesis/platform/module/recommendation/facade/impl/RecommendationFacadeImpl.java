/*
 * Facade implementation published as a GET endpoint under /product/recommendation. It asks the
 * service for recommended product entities and converts each one into a recommendation DTO through
 * the platform conversion service. Paging values from the request reach the service, which keeps
 * the page number and size and replaces any sort with rating order.
 */
package io.nemesis.platform.module.recommendation.facade.impl;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.recommendation.core.service.RecommendationService;
import io.nemesis.platform.module.recommendation.facade.RecommendationFacade;
import io.nemesis.platform.module.recommendation.facade.dto.RecommendationProductDtoDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/product/recommendation")
public class RecommendationFacadeImpl implements RecommendationFacade {

    /**
     * Differs from RecommendationFacade.NAME; the configuration registers this facade under both
     * names.
     */
    public static final String NAME = "defaultRecommendationFacade";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private RecommendationService recommendationService;
    private PlatformFormattingConversionService conversionService;

    public RecommendationFacadeImpl(RecommendationService recommendationService, PlatformFormattingConversionService conversionService) {
        this.recommendationService = recommendationService;
        this.conversionService = conversionService;
    }

    /**
     * The whole method runs in one transaction, so the query and the conversion of each entity to
     * a DTO happen inside the same transaction.
     */
    @GetMapping
    @Transactional
    @Override
    public Page<RecommendationProductDtoDefinition> getRecommendedProducts(@RequestParam String productCode, Pageable pageable) {
        final Page<ProductEntityDefinition> recommendedProducts = recommendationService.getRecommendedProducts(productCode, pageable);
        // Page.map converts only the page content, one entity to one DTO in the same order, and
        // keeps the page number, size and total count.
        return recommendedProducts.map(it -> conversionService.convert(it, RecommendationProductDtoDefinition.class));
    }
}
