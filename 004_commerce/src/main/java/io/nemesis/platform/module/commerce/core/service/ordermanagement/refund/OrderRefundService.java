package io.nemesis.platform.module.commerce.core.service.ordermanagement.refund;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentTransactionEntityDefinition;

import java.math.BigDecimal;

/**
 * Defines order refund related services.
 */
public interface OrderRefundService {

    /**
     * Name under which this service is registered and looked up as a bean.
     */
    String NAME = "orderRefundService";

    /**
     * Processes the order refund to the orders (credit card) associated payment provider
     * @param order the order for which a refund is to be created
     * @param totalAmount the total monetary amount to be refunded
     * @return payment transaction entity created as the result of this operation
     */
    @CheckForNull
    PaymentTransactionEntityDefinition processOrderRefund(OrderEntityDefinition order, BigDecimal totalAmount);
}
