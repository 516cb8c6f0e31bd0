/*
 * Checks which subscription PCI option the configured checkout strategy reports. With nothing
 * stored it should report SOP, and after the polarapparel-uk site is set to HOP and persisted it
 * should report HOP. The strategy, repository and entity service are Spring beans injected by name
 * through the commerce test base, and each test is marked transactional. The first test relies on
 * no site having an option stored when it runs.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.pci.impl;

import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutPciOptionEnumDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.cms.CheckoutPciOptionEnum;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/**
 * Default checkout PCI strategy integration test
 */
public class ConfiguredCheckoutPciStrategyIntegrationTest extends AbstractCommerceModuleIntegrationTest {
    @Resource(name = "siteRepository")
    private SiteRepository cmsSiteRepository;
    
    @Resource(name = "entityService")
    private EntityService entityService;
    
    @Resource(name = "checkoutPciStrategy")
    private ConfiguredCheckoutPciStrategy configuredCheckoutPciStrategy;
    
    @Test
    @Transactional
    public void testGetSubscriptionPciOptionWithNoStrategySet() {
        // Fire
        CheckoutPciOptionEnumDefinition checkoutPciOptionEnum = configuredCheckoutPciStrategy.getSubscriptionPciOption();
        
        // Assert
        Assert.assertNotNull(checkoutPciOptionEnum);
        // The result is compared with the SOP constant from Values, while the second test compares
        // with the entity enum's HOP constant; assertEquals uses equals, so the returned object
        // must be equal to whichever constant is given.
        Assert.assertEquals(CheckoutPciOptionEnumDefinition.Values.SOP, checkoutPciOptionEnum);
    }

    @Test
    @Transactional
    public void testGetSubscriptionPciOptionWithStrategySet() {
        // Prepare
        CommerceSiteEntityDefinition siteEntity = (CommerceSiteEntityDefinition) this.cmsSiteRepository.findByCode("polarapparel-uk");
        // The site is changed before the strategy is called, because the test expects the strategy
        // to pick up the option stored on this site.
        siteEntity.setCheckoutPciOption(CheckoutPciOptionEnumDefinition.Values.HOP);
        // The change is persisted so that the strategy's own lookup sees HOP and not the value
        // still held in the database.
        this.entityService.persist(siteEntity);
        
        // Fire
        CheckoutPciOptionEnumDefinition checkoutPciOptionEnum = configuredCheckoutPciStrategy.getSubscriptionPciOption();
        
        // Assert
        Assert.assertNotNull(checkoutPciOptionEnum);
        // HOP here can come only from the site change above, since the same call with nothing
        // stored returned SOP.
        Assert.assertEquals(CheckoutPciOptionEnum.HOP, checkoutPciOptionEnum);
    }

}
