/*
 * Listens for placed orders and asks the invoice service to issue an invoice for each one; the PDF
 * bytes the service returns are discarded here.
 */
package io.nemesis.platform.module.invoice.config;

import io.nemesis.platform.module.commerce.core.event.OrderPlacedEvent;
import io.nemesis.platform.module.invoice.core.service.InvoiceService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.event.TransactionalEventListener;

public class InvoiceModuleOrderPlacedEventListener {

    public static final String NAME = "invoiceModuleOrderPlacedEventListener";

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private InvoiceService invoiceService;

    public InvoiceModuleOrderPlacedEventListener(InvoiceService invoiceService) {
        this.invoiceService = invoiceService;
    }

    /**
     * Runs after the publishing transaction commits, or at once when the event is published
     * outside any transaction because fallbackExecution is true; a rolled-back order is not
     * invoiced.
     */
    @TransactionalEventListener(fallbackExecution = true)
    public void handleOrderCreatedEvent(OrderPlacedEvent creationEvent) {
        invoiceService.issueInvoiceForOrder(creationEvent.getOrder());
    }
}
