/*
 * Registers the recommendation module's default beans: a service built on the product repository,
 * an Orika mapper configurer for recommendation DTOs, and a facade that joins that service with
 * the platform conversion service. Each bean is created only when no bean of the same name exists,
 * so another configuration can replace any one by declaring that name. The facade takes the
 * service by its bean name, so a replacement service is also used by the default facade.
 */
package io.nemesis.platform.module.recommendation.config;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.recommendation.core.repository.jpa.RecommendationProductRepository;
import io.nemesis.platform.module.recommendation.core.service.RecommendationService;
import io.nemesis.platform.module.recommendation.core.service.impl.RecommendationServiceImpl;
import io.nemesis.platform.module.recommendation.facade.RecommendationFacade;
import io.nemesis.platform.module.recommendation.facade.convention.RecommendationProductMapperFactoryConfigurer;
import io.nemesis.platform.module.recommendation.facade.impl.RecommendationFacadeImpl;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RecommendationModuleAutoConfiguration {

    /**
     * Created through getClass(), so a subclass of this configuration logs under its own class
     * name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @PostConstruct
    public void init() {
        LOG.info("Initializing [recommendation] module ...");
    }

    /**
     * The repository is taken by its NAME qualifier, which matches the name the repository
     * interface registers itself under.
     */
    @Bean(name = RecommendationService.NAME)
    @ConditionalOnMissingBean(name = RecommendationService.NAME)
    public RecommendationService defaultRecommendationServiceImpl(@Qualifier(RecommendationProductRepository.NAME) final RecommendationProductRepository recommendationProductRepository) {
        return new RecommendationServiceImpl(recommendationProductRepository);
    }

    @Bean(name = RecommendationProductMapperFactoryConfigurer.NAME)
    @ConditionalOnMissingBean(name = RecommendationProductMapperFactoryConfigurer.NAME)
    public RecommendationProductMapperFactoryConfigurer defaultRecommendationProductMapperFactoryConfigurer() {
        return new RecommendationProductMapperFactoryConfigurer();
    }

    /**
     * Registered under both the implementation's name and the interface's name, but the condition
     * checks only RecommendationFacade.NAME, so only a bean with that name suppresses this
     * default.
     */
    @Bean(name = {RecommendationFacadeImpl.NAME, RecommendationFacade.NAME})
    @ConditionalOnMissingBean(name = RecommendationFacade.NAME)
    public RecommendationFacade defaultRecommendationFacade(@Qualifier(RecommendationService.NAME) RecommendationService recommendationService,
                                                            @Qualifier("platformFormattingConversionService") PlatformFormattingConversionService conversionService) {
        return new RecommendationFacadeImpl(recommendationService, conversionService);
    }
}
