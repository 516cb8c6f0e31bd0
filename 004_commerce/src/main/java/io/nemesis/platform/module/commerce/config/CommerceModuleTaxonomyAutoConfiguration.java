package io.nemesis.platform.module.commerce.config;

import io.nemesis.platform.module.commerce.core.service.variant.VariantsService;
import io.nemesis.platform.module.commerce.core.service.variant.impl.VariantsTaxonomyServiceImpl;
import io.nemesis.platform.module.taxonomy.facade.TaxonomyFacade;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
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
@AutoConfigureBefore(CommerceModuleAutoConfiguration.class)
public class CommerceModuleTaxonomyAutoConfiguration {

    /**
     * Comes before the commerce module's default "variantsService", which then backs off; a user
     * bean called "variantsService" stops this one from being defined.
     */
    @Order(Ordered.LOWEST_PRECEDENCE - 1)
    @Bean(name = "variantsService")
    @ConditionalOnMissingBean(name = "variantsService")
    public VariantsService defaultTaxonomyVariantsService() {
        // Created only when TaxonomyFacade is on the classpath.
        return new VariantsTaxonomyServiceImpl();
    }
}
