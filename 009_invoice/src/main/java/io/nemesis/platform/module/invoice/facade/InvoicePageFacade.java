/*
 * Web-facing entry points for invoices, built on the CMS page facade: issue a PDF for an order
 * code or for a supplied context, and fetch the current site's invoice page.
 */
package io.nemesis.platform.module.invoice.facade;

import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.module.cms.facade.CmsPageFacade;
import io.nemesis.platform.module.cms.facade.dto.CmsPageDtoDefinition;

import java.util.Map;

import org.springframework.lang.NonNull;

public interface InvoicePageFacade extends CmsPageFacade {
    String NAME = "invoicePageFacade";

    /**
     * The code must not be null; the result is the PDF bytes, or null when the current site has no
     * invoice page.
     */
    byte[] issueInvoiceForOrder(@NonNull final String orderCode) throws GenericFacadeException;

    byte[] issueInvoice(Map<String, Object> context) throws GenericFacadeException;

    CmsPageDtoDefinition getInvoicePage();
}
