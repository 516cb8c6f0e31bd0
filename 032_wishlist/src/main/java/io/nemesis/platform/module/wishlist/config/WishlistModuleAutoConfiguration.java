/*
 * Wires the wishlist module's Spring beans: the service, facade, mapper configurers, storefront
 * controller and registration listener, plus the reminder batch job pulled in through the import.
 * Each bean is guarded by a name-based missing-bean condition, so an application can replace any
 * one of them by declaring a bean with the same name. The listener is built from the facade and
 * the bound wishlist properties, so it depends on those two beans being resolvable.
 */
package io.nemesis.platform.module.wishlist.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.module.wishlist.core.listener.WishlistCustomerRegisteredEventListener;
import io.nemesis.platform.module.wishlist.core.service.WishlistService;
import io.nemesis.platform.module.wishlist.core.service.impl.WishlistServiceImpl;
import io.nemesis.platform.module.wishlist.facade.WishlistFacade;
import io.nemesis.platform.module.wishlist.facade.conversion.WishlistEntryMapperFactoryConfigurer;
import io.nemesis.platform.module.wishlist.facade.conversion.WishlistMapperFactoryConfigurer;
import io.nemesis.platform.module.wishlist.facade.impl.WishlistFacadeImpl;
import io.nemesis.platform.module.wishlist.storefront.WishlistEntryController;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({
        WishlistReminderConfig.class
})
@EnableConfigurationProperties({NemesisWishlistProperties.class})
public class WishlistModuleAutoConfiguration {


    // The condition checks only the name, so a replacement bean called wishlistService of any type
    // suppresses this default.
    @Bean(name = {"wishlistService"})
    @ConditionalOnMissingBean(name = {"wishlistService"})
    public WishlistService defaultWishlistServiceImpl() {
        return new WishlistServiceImpl();
    }

    // The qualifier resolves the facade by the name wishlistFacade, which is the alias given to
    // the default facade below or the name of a replacement bean.
    @Bean(name = {"wishlistCustomerRegisteredEventListener"})
    @ConditionalOnMissingBean(name = {"wishlistCustomerRegisteredEventListener"})
    public WishlistCustomerRegisteredEventListener defaultWishlistCustomerRegisteredEventListener(
            @Qualifier("wishlistFacade") final WishlistFacade wishlistFacade,
            final NemesisWishlistProperties wishlistProperties) {
        return new WishlistCustomerRegisteredEventListener(wishlistProperties, wishlistFacade);
    }

    // The bean carries two names, but the condition checks only wishlistFacade. An existing bean
    // with that name therefore also stops the defaultWishlistFacade alias from being registered.
    @Bean(name = {"defaultWishlistFacade", "wishlistFacade"})
    @ConditionalOnMissingBean(name = {"wishlistFacade"})
    public WishlistFacade defaultWishlistFacadeImpl() {
        return new WishlistFacadeImpl();
    }

    @Bean(name = {"wishlistMapperFactoryConfigurer"})
    @ConditionalOnMissingBean(name = {"wishlistMapperFactoryConfigurer"})
    public WishlistMapperFactoryConfigurer defaultWishlistMapperFactoryConfigurer(@Qualifier("siteService") final SiteService siteService) {
        return new WishlistMapperFactoryConfigurer(siteService);
    }

    @Bean(name = {"wishlistEntryMapperFactoryConfigurer"})
    @ConditionalOnMissingBean(name = {"wishlistEntryMapperFactoryConfigurer"})
    public MapperFactoryConfigurer defaultWishlistEntryMapperFactoryConfigurer() {
        return new WishlistEntryMapperFactoryConfigurer();
    }

    @Bean(name = {"wishlistEntryController"})
    @ConditionalOnMissingBean(name = {"wishlistEntryController"})
    public WishlistEntryController defaultWishlistEntryController() {
        return new WishlistEntryController();
    }
}
