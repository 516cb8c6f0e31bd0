package io.nemesis.platform.module.commerce.core.service.checkout.pci.impl;

import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutPciOptionEnumDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;

import javax.annotation.Resource;

/**
 * Returns pciOption stored in the site definition.
 */
public class ConfiguredCheckoutPciStrategy extends AbstractCheckoutPciStrategy {
	/**
	 * Fallback used both when there is no current site and when the site has no PCI option.
	 */
	private static final CheckoutPciOptionEnumDefinition DEFAULT_PCI_STRATEGY = CheckoutPciOptionEnumDefinition.Values.SOP;

	@Resource(name = "siteService")
	private SiteService<CommerceSiteEntityDefinition> siteService;

	@Override
	protected boolean canSupport() {
		return true;
	}

	/**
	 * Falls back to SOP when there is no current site or it has no pci option set.
	 */
	@Override
	public CheckoutPciOptionEnumDefinition getSubscriptionPciOption() {
		final CommerceSiteEntityDefinition site = getSiteService().getCurrentSite();

		// Unlike the site flow strategy, a missing site never yields null here; SOP is returned
		// instead.
		if (site == null || site.getCheckoutPciOption() == null) {
			return DEFAULT_PCI_STRATEGY;
		}

		// Read again rather than cached, so the value comes from the site getter a second time.
		return site.getCheckoutPciOption();
	}

	/**
	 * @return the siteService
	 */
	public SiteService<CommerceSiteEntityDefinition> getSiteService() {
		return siteService;
	}

}
