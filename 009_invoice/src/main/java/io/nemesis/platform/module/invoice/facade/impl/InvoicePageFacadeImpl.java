/*
 * Exposes invoice operations under the /invoice REST resource and hands the PDF work to the
 * invoice service. POST /invoice/{orderCode} loads the order by code in a read-only transaction
 * and returns the service's PDF bytes. issueInvoice forwards a context map in a read-write
 * transaction, and GET /invoice/page returns the current site's invoice page as a CMS page DTO.
 * Collaborators are injected by bean name, and the methods reach the service and the site service
 * through getters.
 */
package io.nemesis.platform.module.invoice.facade.impl;

import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.cms.core.definition.CmsPageEntityDefinition;
import io.nemesis.platform.module.cms.facade.dto.CmsPageDtoDefinition;
import io.nemesis.platform.module.cms.facade.impl.CmsPageFacadeImpl;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.OrderRepository;
import io.nemesis.platform.module.invoice.core.definition.InvoiceableSiteEntityDefinition;
import io.nemesis.platform.module.invoice.core.service.InvoiceService;
import io.nemesis.platform.module.invoice.facade.InvoicePageFacade;

import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;

@FacadeRestResource("/invoice")
public class InvoicePageFacadeImpl extends CmsPageFacadeImpl implements InvoicePageFacade {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "invoiceService")
    private InvoiceService invoiceService;
    @Resource(name = "siteService")
    private SiteService siteService;
    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService platformFormattingConversionService;
    @Resource(name = "orderRepository")
    private OrderRepository<OrderEntityDefinition> orderRepository;

    @Override
    @Transactional(readOnly = true)
    @PostMapping(value = "/{orderCode}")
    public byte[] issueInvoiceForOrder(@NonNull @PathVariable final String orderCode) throws GenericFacadeException {
        // A null code is rejected with IllegalArgumentException before the lookup. The lookup and
        // the PDF rendering both run inside this read-only transaction.
        Assert.notNull(orderCode, "Parameter orderCode cannot be null!");
        return getInvoiceService().issueInvoiceForOrder(orderRepository.findByCode(orderCode));
    }

    @Override
    @Transactional
    public byte[] issueInvoice(Map<String, Object> context) throws GenericFacadeException {
        // No parameter check is made here; the map is handed on as is and gains a 'pageCode'
        // entry.
        return getInvoiceService().issueInvoice(context);
    }

    @Override
    @Transactional(readOnly = true)
    @GetMapping(value = "/page")
    public CmsPageDtoDefinition getInvoicePage() {
        // The invoice page is taken from the current site, not from any order.
        InvoiceableSiteEntityDefinition site = (InvoiceableSiteEntityDefinition) getSiteService().getCurrentSite();
        if (site != null) {
            CmsPageEntityDefinition invoicePageEntity = site.getInvoicePage();
            // A site without an invoice page is reported as not found, while having no current
            // site at all returns null.
            if (invoicePageEntity == null) {
                throw new RequestedResourceNotFoundException("Invoice is not set on current website!");
            }
            return platformFormattingConversionService.convert(invoicePageEntity, CmsPageDtoDefinition.class);
        }
        return null;
    }

    /**
     * The methods above call this getter instead of using the field, so overriding it changes
     * which service issues invoices.
     */
    public InvoiceService getInvoiceService() {
        return invoiceService;
    }

    public SiteService getSiteService() {
        return siteService;
    }

    public PlatformFormattingConversionService getPlatformFormattingConversionService() {
        return platformFormattingConversionService;
    }

    public OrderRepository<OrderEntityDefinition> getOrderRepository() {
        return orderRepository;
    }
}
