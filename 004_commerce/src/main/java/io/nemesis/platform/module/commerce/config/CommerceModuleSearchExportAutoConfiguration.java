/*
 * Builds the step-scoped reader that streams product entities for the search export job. It first
 * resolves the catalog versions either from a comma-separated list of ids in the job parameters or
 * from the "Online" catalog versions of the current site. Then it picks a full export, or an
 * incremental one that reads only products modified after the start of the last completed
 * "searchExportJob" run. The repository-backed reader gets its query method name, arguments and
 * sort, and is then wrapped so that several threads can share it.
 */
package io.nemesis.platform.module.commerce.config;

import io.nemesis.platform.core.aspect.NemesisActiveAspectRepositoryItemReader;
import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.core.service.catalog.CatalogVersionService;
import io.nemesis.platform.core.service.filter.FilterService;
import io.nemesis.platform.core.service.job.JobService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.service.catalog.impl.CommerceCatalogVersionIdResolverStrategy;
import io.nemesis.platform.module.search.config.NemesisSearchProperties;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.configuration.annotation.StepScope;
import org.springframework.batch.core.repository.JobRepository;
import org.springframework.batch.item.ItemStreamReader;
import org.springframework.batch.item.support.SynchronizedItemStreamReader;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.domain.Sort;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * Spring configuration of the Nemesis Commerce search export beans module.
 *
 */
@Configuration
@ConditionalOnClass(NemesisSearchProperties.class)
public class CommerceModuleSearchExportAutoConfiguration {
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    /**
     * These keys are spliced into the SpEL expressions on the reader's parameters, so whoever
     * launches the job must use these exact keys.
     */
    public static final String PARAMETER_KEY_TYPE = "type";
    public static final String PARAMETER_KEY_CATALOG_VERSION_IDS = "catalogVersionIds";


    /**
     * Step scope builds a new reader for each step execution, which lets the job parameters be
     * injected late. The bean answers to both names, but only a user bean called
     * "searchProductExportReader" stops this one from being defined.
     */
    @Transactional
    @StepScope
    @Bean(name = {"defaultSearchProductExportReader", "searchProductExportReader"})
    @ConditionalOnMissingBean(name = "searchProductExportReader")
    @SuppressWarnings({"squid:S00107"})
    public ItemStreamReader<ProductEntityDefinition> defaultSearchProductExportReader(
            @Value("#{jobParameters['" + PARAMETER_KEY_CATALOG_VERSION_IDS + "']}") String catalogVersionIds,
            @Value("#{jobParameters['session.currentSite']}") String currentSite,
            @Value("#{jobParameters['" + PARAMETER_KEY_TYPE + "']}") String type,
            @Value("#{jobParameters}") Map<String, String> jobParams,
            @Qualifier("productRepository") ProductRepository productRepository,
            @Qualifier("catalogVersionService") CatalogVersionService catalogVersionService,
            @Qualifier("jobService") JobService jobService,
            @Qualifier("filterService") FilterService filterService,
            @Qualifier("siteRepository") SiteRepository siteRepository,
            @Qualifier("commerceCatalogVersionIdResolverStrategy") CommerceCatalogVersionIdResolverStrategy catalogVersionIdResolverStrategy,
            @Qualifier("transactionManager") PlatformTransactionManager transactionManager,
            @Qualifier("catalogVersionRepository") CatalogVersionRepository catalogVersionRepository,
            JobRepository jobRepository) {
        // Fails bean creation with an IllegalStateException when neither parameter is given; when
        // both are given, the ids win.
        Assert.state(catalogVersionIds != null || currentSite != null,
                "Please provide either " + PARAMETER_KEY_CATALOG_VERSION_IDS + " or session.currentSite parameter to the job!");
        // Repository reader, no save state
        final NemesisActiveAspectRepositoryItemReader<ProductEntityDefinition> itemReader = new NemesisActiveAspectRepositoryItemReader<>(filterService);
        // The reader calls the repository method named below, passing the argument list built
        // here.
        itemReader.setRepository(productRepository);
        // Copies every injected job parameter as a string; a null map yields empty parameters.
        final JobParametersBuilder builder = new JobParametersBuilder();
        if (jobParams != null) {
            for (Map.Entry<String, String> entry : jobParams.entrySet()) {
                builder.addString(entry.getKey(), entry.getValue());
            }
        }
        JobParameters jobParameters = builder.toJobParameters();
        final List<Object> arguments = new ArrayList<>();
        final List<CatalogVersionEntityDefinition> catalogVersions = new ArrayList<>();
        if (catalogVersionIds != null) {
            // Ids must be plain numbers without spaces: "12,15" gives two lookups, while "12, 15"
            // makes Long.parseLong throw; an id with no catalog version makes get() throw
            // NoSuchElementException.
            for (String s : catalogVersionIds.split(",")) {
                catalogVersions.add(catalogVersionRepository.findById(Long.parseLong(s)).get());
            }
        } else if (jobParameters != null && !jobParameters.isEmpty()) {
            final String siteCode = jobParameters.getString("session.currentSite");
            final SiteEntityDefinition siteEntity = siteRepository.findByCode(siteCode);
            // Only the site's "Online" catalog versions are exported; a null id list leaves the
            // list empty.
            final List<Long> ids = catalogVersionIdResolverStrategy.resolveForSite("Online", siteEntity);
            if (ids != null) {
                for (Long cvId : ids) {
                    catalogVersions.add(catalogVersionRepository.findById(cvId).get());
                }
            }
        }
        // An empty list only logs a warning; the reader is still built and queries with no catalog
        // versions.
        if (CollectionUtils.isEmpty(catalogVersions)) {
            LOG.warn("Cannot find catalog version parameters for job parameters: [site=" + currentSite + "] and [catalogVersionIds=" + catalogVersionIds + "]");
        }
        // The catalog version list is always the first query argument, in both modes.
        arguments.add(catalogVersions);
        // Only "full", in any letter case, selects a full export; any other value, including a
        // missing type, selects an incremental one.
        if ("full".equalsIgnoreCase(type)) {
            LOG.info("Exporting products to search server: " + type + " , jobParameters= " + jobParameters);
            itemReader.setMethodName("findAllByCatalogVersionInAndBaseProductIsNull");
        } else {
            itemReader.setMethodName("findAllByCatalogVersionInAndBaseProductIsNullAndLastModifiedDateAfter");
            // With no earlier completed run the cutoff stays at the epoch in UTC, so the first
            // incremental run reads every product modified after 1970-01-01T00:00.
            LocalDateTime endTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(0L), ZoneOffset.UTC);
            final JobExecution previousExecution = jobService.findLastCompletedJobExecutionForPrototype("searchExportJob", jobParameters);
            if (previousExecution != null && previousExecution.getStartTime() != null) {
                // The previous start time is turned into local time with the JVM default zone:
                // 10:00 UTC on a UTC+2 JVM becomes 12:00.
                endTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(previousExecution.getStartTime().getTime()), TimeZone.getDefault().toZoneId());
            }
            LOG.info("Exporting products modified after " + endTime + " to search server: " + type + " , jobParameters= " + jobParameters);
            // The second argument, matching the LastModifiedDateAfter parameter of the incremental
            // query.
            arguments.add(endTime);
        }
        itemReader.setArguments(arguments);
        // Products are read in ascending product code order.
        itemReader.setSort(Collections.singletonMap("code", Sort.Direction.ASC));
        // No read position is written to the execution context, so a restarted step reads from the
        // start again.
        itemReader.setSaveState(false);
        // wrap the reader so it is thread safe
        SynchronizedItemStreamReader<ProductEntityDefinition> result = new SynchronizedItemStreamReader<>();
        result.setDelegate(itemReader);
        return result;
    }
}
