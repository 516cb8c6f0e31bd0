/*
 * Wires the Avalara tax module into Spring by registering a TaxFacade and the services behind it,
 * each only when no bean of the checked name already exists, so an application replaces a piece by
 * declaring a bean with that name. One client generator, built from NemesisAvalaraProperties,
 * feeds both the ping and create-transaction services. The create-transaction service also takes
 * the transaction builder and a TaxCalculationServiceImpl from the context. The facade combines
 * that service, the optional ping service, platform properties and the cart repository. Spring
 * orders construction by these parameter dependencies, not by the order of the methods.
 */
package io.nemesis.platform.module.tax.avalara.config;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.CartRepository;
import io.nemesis.platform.module.tax.avalara.core.client.AvalaraAvataxClientGenerator;
import io.nemesis.platform.module.tax.avalara.core.service.AvalaraCreateTransactionAPIService;
import io.nemesis.platform.module.tax.avalara.core.service.AvalaraPingAPIService;
import io.nemesis.platform.module.tax.avalara.core.service.AvalaraTransactionBuilderService;
import io.nemesis.platform.module.tax.avalara.core.service.impl.AvalaraCreateTransactionAPIServiceImpl;
import io.nemesis.platform.module.tax.avalara.core.service.impl.AvalaraPingAPIServiceImpl;
import io.nemesis.platform.module.tax.avalara.core.service.impl.AvalaraTransactionBuilderServiceImpl;
import io.nemesis.platform.module.tax.avalara.facade.impl.AvalaraFacadeImpl;
import io.nemesis.platform.module.tax.common.config.NemesisTaxProperties;
import io.nemesis.platform.module.tax.common.core.service.TaxCalculationServiceImpl;
import io.nemesis.platform.module.tax.common.facade.TaxFacade;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Both property classes are bound and registered as beans here, which is how
 * NemesisAvalaraProperties becomes injectable into the client generator bean below.
 */
@Configuration
@EnableConfigurationProperties({NemesisAvalaraProperties.class, NemesisTaxProperties.class})
public class AvalaraModuleAutoConfiguration {

    // The missing-bean check looks only at the alias "taxFacade", so any bean of that name, from
    // the application or another tax module, suppresses this one. The ping service comes through
    // ObjectProvider because a plain parameter would make startup fail whenever the conditional
    // ping bean is absent.
    @Bean(name = {"defaultAvalaraFacade", "taxFacade"})
    @ConditionalOnMissingBean(name = "taxFacade")
    public TaxFacade defaultAvalaraFacade(
            NemesisPlatformProperties nemesisPlatformProperties,
            ObjectProvider<AvalaraPingAPIService> avalaraPingAPIService,
            AvalaraCreateTransactionAPIService avalaraCreateTransactionAPIService,
            CartRepository cartRepository) {
        // The ping service bean only exists when nemesis.tax.isPingEnabled is "true"; without it
        // the facade gets none and does not ping.
        return new AvalaraFacadeImpl(
                nemesisPlatformProperties,
                avalaraPingAPIService.getIfAvailable(),
                avalaraCreateTransactionAPIService,
                cartRepository);
    }

    /**
     * Checks ping connectivity against the avalara environment
     * The method of ping is available only when the property nemesis.tax.isPingEnabled is true
     *
     * @param avalaraAvataxClientGenerator
     * @return avalaraPingAPIService instance
     */
    @Bean(name = {"defaultAvalaraPingAPIService", "avalaraPingAPIService"})
    @ConditionalOnMissingBean(name = "avalaraPingAPIService")
    @ConditionalOnProperty(name = "nemesis.tax.isPingEnabled", havingValue= "true")
    public AvalaraPingAPIService defaultAvalaraPingAPIService(
            AvalaraAvataxClientGenerator avalaraAvataxClientGenerator
    ) {
        return new AvalaraPingAPIServiceImpl(avalaraAvataxClientGenerator);
    }

    // Only one name is registered here, matching the generator's NAME constant. A bean with that
    // name replaces this one and is then injected into both the ping and create-transaction
    // services.
    @Bean(name = "avalaraAvataxClientGenerator")
    @ConditionalOnMissingBean(name = "avalaraAvataxClientGenerator")
    public AvalaraAvataxClientGenerator defaultAvalaraAvataxClientGenerator(
            NemesisAvalaraProperties nemesisAvalaraProperties
    ) {
        return new AvalaraAvataxClientGenerator(nemesisAvalaraProperties);
    }

    // Created with no arguments. Overrides must use the alias avalaraTransactionBuilderService,
    // because the default-prefixed name is not checked.
    @Bean(name = {
            "defaultAvalaraTransactionBuilderService",
            "avalaraTransactionBuilderService"
    })
    @ConditionalOnMissingBean(name = "avalaraTransactionBuilderService")
    public AvalaraTransactionBuilderService defaultAvalaraTransactionBuilderService() {
        return new AvalaraTransactionBuilderServiceImpl();
    }


    // TaxCalculationServiceImpl is injected by its concrete class, so a bean of that class or a
    // subclass must exist in the context. No method in this configuration supplies it.
    @Bean(name = {
            "defaultAvalaraCreateTransactionAPIService",
            "avalaraCreateTransactionAPIService"
    })
    @ConditionalOnMissingBean(name = "avalaraCreateTransactionAPIService")
    public AvalaraCreateTransactionAPIService defaultAvalaraCreateTransactionAPIService(
            AvalaraAvataxClientGenerator avalaraAvataxClientGenerator,
            AvalaraTransactionBuilderService avalaraTransactionBuilderService,
            TaxCalculationServiceImpl taxCalculationServiceImpl
    ) {
        return new AvalaraCreateTransactionAPIServiceImpl(
                avalaraAvataxClientGenerator,
                avalaraTransactionBuilderService,
                taxCalculationServiceImpl);
    }
}
