/*
 * Registers the core beans that a part may give under the same names: the I18N service, the
 * default currency resolver and the money format factory. Lowest auto-configuration precedence
 * puts this class after the parts' auto-configurations, so each @ConditionalOnMissingBean sees
 * their beans and backs off. The money format factory takes the I18N service by name, so it uses
 * whichever one ends up registered.
 */
package io.nemesis.platform.core.config;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.factory.MonetaryAmountFormatFactoryImpl;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.repository.jpa.i18n.CountryRepository;
import io.nemesis.platform.core.resolver.DefaultCurrencyResolver;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.core.service.i18n.impl.I18NServiceImpl;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureOrder;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;

/**
 * The core beans that parts may give under the same names (commerce gives its own I18N service,
 * currency resolver and money format): registered last, so that they back off then.
 */
@Configuration
@AutoConfigureOrder(Ordered.LOWEST_PRECEDENCE)
public class PlatformCoreDefaultsAutoConfiguration {

    @Bean(name = I18NService.NAME)
    @ConditionalOnMissingBean(name = I18NService.NAME)
    public I18NService i18NService(SessionService sessionService, CountryRepository countryRepository,
            @Qualifier(SiteService.NAME) SiteService<?> siteService, ReflectionMixInModel entityMixInModel) {
        // Takes the session service and country repository by type and the site service by name;
        // the mix-in model comes from PlatformCoreAutoConfiguration.
        return new I18NServiceImpl(sessionService, countryRepository, siteService, entityMixInModel);
    }

    /**
     * The platform's default currency, which a part that knows better replaces under this name.
     */
    @Bean(name = DefaultCurrencyResolver.NAME)
    @ConditionalOnMissingBean(name = DefaultCurrencyResolver.NAME)
    public DefaultCurrencyResolver defaultCurrencyResolver(NemesisPlatformProperties properties) {
        // A method reference bound to the properties object, so each call reads defaultCurrency
        // again.
        return properties::getDefaultCurrency;
    }

    /**
     * PlatformCoreAutoConfiguration's money converter asks for this exact name, so a replacement
     * must keep it.
     */
    @Bean(name = "monetaryAmountFormatFactory")
    @ConditionalOnMissingBean(name = "monetaryAmountFormatFactory")
    public MonetaryAmountFormatFactoryImpl monetaryAmountFormatFactory(NemesisPlatformProperties properties,
            @Qualifier(I18NService.NAME) I18NService i18NService) {
        return new MonetaryAmountFormatFactoryImpl(properties, i18NService);
    }
}
