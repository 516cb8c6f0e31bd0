/*
 * Spring configuration that enables NemesisSearchProperties and declares three default beans, each
 * skipped when a bean of the same name already exists. The search export job reads products,
 * converts each to a SearchHitDto through the platform conversion service and hands the hits to
 * the index writer. The facet search facade and a mapper configurer for facet configurations
 * complete the set.
 */
package io.nemesis.platform.module.search.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.processor.SearchConverterProcessor;
import io.nemesis.platform.module.search.core.definition.facet.SearchFacetEntityDefinition;
import io.nemesis.platform.module.search.facade.FacetSearchFacade;
import io.nemesis.platform.module.search.facade.dto.FacetCategoryConfigurationDtoDefinition;
import io.nemesis.platform.module.search.facade.dto.SearchHitDto;
import io.nemesis.platform.module.search.facade.impl.FacetSearchFacadeImpl;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.item.ItemReader;
import org.springframework.batch.item.ItemWriter;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The slice of the search module that the parts use: its settings, the search export job, and the
 * facets' configurations.
 */
@Configuration
@EnableConfigurationProperties(NemesisSearchProperties.class)
public class SearchModuleAutoConfiguration {

    /**
     * Exports the products that {@code searchProductExportReader} reads (job parameters {@code type},
     * {@code session.currentSite} or {@code catalogVersionIds}) to the search index, as search hits.
     */
    @Bean(name = "searchExportJob")
    @ConditionalOnMissingBean(name = "searchExportJob")
    public Job searchExportJob(JobBuilderFactory jobBuilderFactory, StepBuilderFactory stepBuilderFactory,
            @Qualifier("searchProductExportReader") ItemReader<ProductEntityDefinition> searchProductExportReader,
            @Qualifier("platformFormattingConversionService") PlatformFormattingConversionService conversionService,
            @Qualifier("searchIndexWriter") ItemWriter<SearchHitDto> searchIndexWriter) {
        // Single-step, chunk-oriented job: products are read and converted one at a time, then
        // written and committed together per chunk of 100. For example, 250 products give chunks
        // of 100, 100 and 50.
        return jobBuilderFactory.get("searchExportJob")
                .start(stepBuilderFactory.get("searchExportStep").<ProductEntityDefinition, SearchHitDto>chunk(100)
                        .reader(searchProductExportReader)
                        .processor(new SearchConverterProcessor<>(product -> conversionService.convert(product, SearchHitDto.class)))
                        .writer(searchIndexWriter)
                        .build())
                .build();
    }

    /**
     * Default facade. Any bean named facetSearchFacade takes its place.
     */
    @Bean(name = FacetSearchFacade.NAME)
    @ConditionalOnMissingBean(name = FacetSearchFacade.NAME)
    public FacetSearchFacade facetSearchFacade() {
        return new FacetSearchFacadeImpl();
    }

    @Bean(name = "searchFacetMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "searchFacetMapperFactoryConfigurer")
    public MapperFactoryConfigurer searchFacetMapperFactoryConfigurer() {
        // Maps the facet entity to its configuration DTO, copying profileType into
        // facetProfile.type and matching the remaining same-named fields by default.
        return mapperFactory -> mapperFactory.classMap(SearchFacetEntityDefinition.class, FacetCategoryConfigurationDtoDefinition.class)
                .field("profileType", "facetProfile.type").byDefault().register();
    }
}
