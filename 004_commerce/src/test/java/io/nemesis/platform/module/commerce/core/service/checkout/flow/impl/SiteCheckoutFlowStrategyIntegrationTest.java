/*
 * Integration tests for the siteCheckoutFlowStrategy bean, which the tests expect to follow the
 * checkout flow stored on the current site. One test leaves the site as the test data has it and
 * expects MULTISTEP. The other sets SINGLE on the current site from the strategy's own site
 * service, saves it with siteRepository, and expects the strategy to return SINGLE.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.core.repository.jpa.cms.SiteRepository;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.cms.CheckoutFlowEnum;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class SiteCheckoutFlowStrategyIntegrationTest extends AbstractCommerceModuleIntegrationTest {
    @Resource(name = "siteRepository")
    private SiteRepository siteRepository;
    @Resource(name = "siteCheckoutFlowStrategy")
    private SiteCheckoutFlowStrategy siteCheckoutFlowStrategy;

    @Test
    public void testGetCheckoutFlowWhenNoCheckoutFlowSetOnSite() {
        // Depends on the current site in the test data having no checkout flow, so MULTISTEP is
        // what the strategy yields without one.
        Assert.assertEquals(CheckoutFlowEnumDefinition.Values.MULTISTEP, this.siteCheckoutFlowStrategy.getCheckoutFlow());
    }

    @Test
    @Transactional
    public void testGetCheckoutFlowWhenCheckoutFlowSetOnSite() {
        // The cast requires the current site to be a commerce site; any other site type would
        // throw ClassCastException here.
        CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) this.siteCheckoutFlowStrategy.getSiteService().getCurrentSite();
        site.setCheckoutFlow(CheckoutFlowEnumDefinition.Values.SINGLE);
        siteRepository.save(site);
        Assert.assertEquals(CheckoutFlowEnum.SINGLE, (siteCheckoutFlowStrategy.getCheckoutFlow()));
    }
}
