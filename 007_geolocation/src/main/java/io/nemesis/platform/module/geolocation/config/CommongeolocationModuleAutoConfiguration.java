/*
 * Registers the geolocation module's Spring beans and binds the nemesis.geolocation properties. It
 * adds a session initializer under two bean names, plus a default facade that is created only when
 * no bean already holds the facade name.
 */
package io.nemesis.platform.module.geolocation.config;

import io.nemesis.platform.module.geolocation.facade.GeolocationFacade;
import io.nemesis.platform.module.geolocation.facade.GeolocationSessionInitializer;
import io.nemesis.platform.module.geolocation.facade.impl.GeolocationFacadeImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(GeolocationProperties.class)
public class CommongeolocationModuleAutoConfiguration {

    /**
     * Both names point to one instance, so it can be injected by its default name or by
     * GeolocationSessionInitializer.NAME.
     */
    @SuppressWarnings("squid:UnusedPrivateMethod")
    @ConditionalOnClass(GeolocationSessionInitializer.class)
    @Bean(name = {"defaultGeolocationSessionInitializer", "geolocationSessionInitializer"})
    public GeolocationSessionInitializer defaultGeolocationSessionInitializer() {
        return new GeolocationSessionInitializer();
    }

    /**
     * A module that defines its own bean named geolocationFacade replaces this one, and name-based
     * lookups such as the initializer's then get that bean.
     */
    @Bean(name = GeolocationFacade.NAME)
    @ConditionalOnMissingBean(name = GeolocationFacade.NAME)
    public GeolocationFacade geolocationFacade() {
        return new GeolocationFacadeImpl();
    }

}
