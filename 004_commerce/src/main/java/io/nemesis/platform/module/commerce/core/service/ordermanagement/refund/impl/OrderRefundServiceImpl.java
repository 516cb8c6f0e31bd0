/*
 * Refund service for orders whose one operation throws NotImplementedException on every call, so
 * it never returns a payment transaction and never reads the order or amount.
 */
package io.nemesis.platform.module.commerce.core.service.ordermanagement.refund.impl;

import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentTransactionEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.refund.OrderRefundService;

import java.math.BigDecimal;

import org.apache.commons.lang3.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Placeholder for an order refund implementation
 */
public class OrderRefundServiceImpl implements OrderRefundService {

    /**
     * The logger is keyed to the runtime class, so a subclass logs under its own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Override
    public PaymentTransactionEntityDefinition processOrderRefund(final OrderEntityDefinition order, final BigDecimal totalAmount) {
        throw new NotImplementedException("This feature is not yet implemented");
    }
}
