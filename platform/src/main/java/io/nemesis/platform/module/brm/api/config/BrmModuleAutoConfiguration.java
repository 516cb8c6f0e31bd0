package io.nemesis.platform.module.brm.api.config;

import io.nemesis.platform.module.brm.api.core.service.BrmService;
import io.nemesis.platform.module.brm.api.core.service.impl.BrmServiceImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The slice of the business-rules module that the promotions call: its rules service.
 */
@Configuration
public class BrmModuleAutoConfiguration {

    @Bean(name = BrmService.NAME)
    @ConditionalOnMissingBean(name = BrmService.NAME)
    public BrmService brmService() {
        return new BrmServiceImpl();
    }
}
