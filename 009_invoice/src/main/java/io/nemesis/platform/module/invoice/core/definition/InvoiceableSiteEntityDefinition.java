/*
 * Mixes an optional invoice page into the site entity, so each site can point to the CMS page
 * whose master template renders its invoices.
 */
package io.nemesis.platform.module.invoice.core.definition;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.core.definition.CmsPageEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@MixIn(SiteEntityDefinition.class)
public interface InvoiceableSiteEntityDefinition extends SiteEntityDefinition {

    String NAME = "invoiceable_site";

    /**
     * Loaded eagerly with the site; the nullable cms_page_id column lets a site have no invoice
     * page, and invoice generation is then skipped.
     */
    @ManyToOne(fetch = FetchType.EAGER, targetEntity = CmsPageEntityDefinition.class)
    @JoinColumn(name = "cms_page_id", nullable = true, referencedColumnName = "id")
    CmsPageEntityDefinition getInvoicePage();

    void setInvoicePage(CmsPageEntityDefinition invoicePage);
}
