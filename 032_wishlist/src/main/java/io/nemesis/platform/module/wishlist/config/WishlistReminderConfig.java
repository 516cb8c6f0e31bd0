/*
 * Defines a Spring Batch job that scans every wishlist whose owner has wishlist notifications
 * turned on and hands each wishlist to a reminder processor. Data flows from a JPA paging reader,
 * through the processor, into a writer that discards the items, so any effect of a run comes from
 * the processor. The job, step, reader and processor are each guarded by a missing-bean condition
 * on their un-prefixed name and can be replaced individually.
 */
package io.nemesis.platform.module.wishlist.config;

import io.nemesis.platform.module.wishlist.core.definition.WishlistEntityDefinition;
import io.nemesis.platform.module.wishlist.core.process.WishlistReminderItemProcessor;

import java.util.Collections;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.batch.core.Job;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.item.ItemProcessor;
import org.springframework.batch.item.ItemReader;
import org.springframework.batch.item.database.JpaPagingItemReader;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WishlistReminderConfig {

    /**
     * The entity manager serves only as a way to reach its factory, which the paging reader needs
     * to open its own query sessions.
     */
    @PersistenceContext(name = "entityManagerFactory")
    private EntityManager entityManager;

    @Autowired
    private JobBuilderFactory jobBuilders;

    @Autowired
    private StepBuilderFactory stepBuilders;

    /**
     * The job runs a single step, which is whatever bean is injected as the step parameter.
     */
    @Bean(name = {"defaultWishlistReminderJob", "wishlistReminderJob"})
    @ConditionalOnMissingBean(name = "wishlistReminderJob")
    public Job wishlistReminderJob(final Step wishlistReminderStep) {
        return jobBuilders
                .get("wishlistReminderJob")
                .start(wishlistReminderStep)
                .build();
    }

    @Bean(name = {"defaultWishlistReminderStep", "wishlistReminderStep"})
    @ConditionalOnMissingBean(name = "wishlistReminderStep")
    public Step defaultWishlistReminderStep(
            @Qualifier("wishlistReminderReader") final ItemReader<WishlistEntityDefinition> wishlistReminderReader,
            @Qualifier("wishlistReminderItemProcessor") final ItemProcessor<WishlistEntityDefinition, WishlistEntityDefinition> processor) {
        // Items are read and processed in chunks of up to 100000 before each commit. At the
        // reader's page size of 1000, one chunk can span up to 100 page queries.
        return stepBuilders
                .get("read-write")
                .<WishlistEntityDefinition, WishlistEntityDefinition>chunk(100000)
                .reader(wishlistReminderReader)
                .processor(processor)
                .writer(items -> {
                })
                .build();
    }

    @Bean(name = {"defaultWishlistReminderReader", "wishlistReminderReader"})
    @ConditionalOnMissingBean(name = "wishlistReminderReader")
    public JpaPagingItemReader<WishlistEntityDefinition> defaultWishlistReminderReader() {
        final JpaPagingItemReader<WishlistEntityDefinition> reader = new JpaPagingItemReader<>();
        reader.setEntityManagerFactory(entityManager.getEntityManagerFactory());
        // Selects by the entity name "wishlist" and filters through the owner's notification
        // settings on the wishlist flag added by the notification-settings mixin.
        reader.setQueryString("select e from wishlist e where e.user.notificationSettings.wishlist=:isSubscribed");
        // Binds the parameter to true, so only subscribed owners' wishlists are read.
        reader.setParameterValues(Collections.singletonMap("isSubscribed", Boolean.TRUE));
        // Each query fetches 1000 rows. For example, 2500 matching wishlists are read in three
        // queries of 1000, 1000 and 500.
        reader.setPageSize(1000);
        return reader;
    }

    @Bean(name = {"defaultWishlistReminderItemProcessor", "wishlistReminderItemProcessor"})
    @ConditionalOnMissingBean(name = "wishlistReminderItemProcessor")
    public ItemProcessor<WishlistEntityDefinition, WishlistEntityDefinition> defaultWishlistReminderItemProcessor() {
        return new WishlistReminderItemProcessor();
    }
}
