package io.nemesis.platform.module.commerce.core.service.checkout.flow.impl;

import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Returns checkout flow stored in the site definition.
 */
public class SiteCheckoutFlowStrategy extends AbstractCheckoutFlowStrategy {
	public static final String NAME = "siteCheckoutFlowStrategy";
	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	@Resource(name = "siteService")
	private SiteService siteService;

	/**
	 * Returns null when there is no current site, MULTISTEP when the site has no checkout flow set.
	 */
	@Override
	public CheckoutFlowEnumDefinition getCheckoutFlow() {

		// The cast assumes the current site is a CommerceSiteEntityDefinition; any other site type
		// throws ClassCastException here.
		final CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) getSiteService().getCurrentSite();
		// No current site is reported as null rather than a default, so callers must handle null.
		if (site == null) {
			return null;
		}
		final CheckoutFlowEnumDefinition checkoutFlow = site.getCheckoutFlow();
		// A site without a flow falls back to MULTISTEP, unlike the missing-site case above.
		if (checkoutFlow == null) {
			LOG.debug("Site has no checkout flow set. Using multi as default!");
			return CheckoutFlowEnumDefinition.Values.MULTISTEP;
		}

		return checkoutFlow;
	}

	protected SiteService getSiteService() {
		return siteService;
	}

	/**
	 * @param siteService the siteService to set
	 */
	public void setSiteService(final SiteService siteService) {
		this.siteService = siteService;
	}

}
