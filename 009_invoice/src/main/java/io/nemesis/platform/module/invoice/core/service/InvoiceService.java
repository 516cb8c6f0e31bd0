/*
 * Contract for turning an order, or a ready-made template context, into invoice PDF bytes.
 */
package io.nemesis.platform.module.invoice.core.service;

import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;

import java.util.Map;

public interface InvoiceService {
    String NAME = "invoiceService";

    /**
     * The implementation here returns null when the current site has no invoice page.
     */
    byte[] issueInvoiceForOrder(OrderEntityDefinition order);

    byte[] issueInvoice(Map<String, Object> context);
}
