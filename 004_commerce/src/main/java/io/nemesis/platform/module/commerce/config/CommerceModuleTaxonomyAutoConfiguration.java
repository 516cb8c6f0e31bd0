package io.nemesis.platform.module.commerce.config;

import io.nemesis.platform.module.commerce.core.service.variant.VariantsService;
import io.nemesis.platform.module.commerce.core.service.variant.impl.VariantsTaxonomyServiceImpl;
import io.nemesis.platform.module.taxonomy.facade.TaxonomyFacade;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

/**
 * Spring configuration of the Nemesis Commerce taxonomy services module.
 *
 */
@Configuration
@ConditionalOnClass(TaxonomyFacade.class)
public class CommerceModuleTaxonomyAutoConfiguration {

    /**
     * The bean is named "variantsService" but the missing-bean check looks for
     * "taxonomyVariantsService". A user bean called "variantsService" therefore does not stop this
     * one from being defined.
     */
    @Order(Ordered.LOWEST_PRECEDENCE - 1)
    @Bean(name = "variantsService")
    @ConditionalOnMissingBean(name = "taxonomyVariantsService")
    public VariantsService defaultTaxonomyVariantsService() {
        // Created only when TaxonomyFacade is on the classpath.
        return new VariantsTaxonomyServiceImpl();
    }
}
