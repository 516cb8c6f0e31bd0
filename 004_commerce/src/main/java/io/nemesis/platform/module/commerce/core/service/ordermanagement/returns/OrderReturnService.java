package io.nemesis.platform.module.commerce.core.service.ordermanagement.returns;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntityDefinition;

/**
 * Defines return services for orders.
 */
public interface OrderReturnService {

    /**
     * Name under which this service is registered and looked up as a bean.
     */
    String NAME = "orderReturnService";

    /**
     * Creates a return merchandise authorization for a given return request.
     *
     * @param request return request entity
     * @return RMA number
     */
    @CheckForNull
    String createRMA(ReturnRequestEntityDefinition request);

    /**
     * Marks an entire order as returned
     *
     * @param order the order to be returned
     */
    void markOrderAsReturned(OrderEntityDefinition order);

    /**
     * Marks an order entry as returned.
     *
     * @param order the order for which the operation is performed.
     * @param entryNumber entry that is to be marked as returned
     */
    void markOrderEntryAsReturned(OrderEntityDefinition order, Integer entryNumber);
}
