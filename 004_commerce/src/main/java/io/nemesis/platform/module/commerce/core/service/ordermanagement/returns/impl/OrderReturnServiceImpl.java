package io.nemesis.platform.module.commerce.core.service.ordermanagement.returns.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.ordermanagement.returns.OrderReturnService;

import java.util.UUID;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default JPA mixIn implementation of the {@link OrderReturnService}
 */
public class OrderReturnServiceImpl implements OrderReturnService {

    /**
     * Logger named after the runtime class, so subclasses log under their own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "entityService")
    private EntityService entityService;

    /**
     * Creates an RMA number for a {@link ReturnRequestEntityDefinition}. Currently it is only a random UUID.
     *
     * @param request the request for which the RMA number is created.
     * @return the RMA number generated for the given request.
     */
    @Override
    public String createRMA(final ReturnRequestEntityDefinition request) {
        // The request is ignored; two calls for the same request yield different numbers.
        return String.valueOf(UUID.randomUUID());
    }

    /**
     * Mark an order as {@link OrderStatusDefinition.Values#RETURNED}.
     *
     * @param order the order to be set as returned.
     */
    @Override
    public void markOrderAsReturned(final OrderEntityDefinition order) {
        // The status change is only saved by the persist call that follows.
        order.setStatus(OrderStatusDefinition.Values.RETURNED);
        this.entityService.persist(order);
    }

    /**
     * Marks an order entry as returned
     * @param order the order for which the operation is performed.
     * @param entryNumber entry that is to be marked as returned
     */
    @Override
    public void markOrderEntryAsReturned(final OrderEntityDefinition order, final Integer entryNumber) {
        // set the order status to returned partially
        order.setStatus(OrderStatusDefinition.Values.RETURNED_PARTIALLY);
        // entryNumber is used as a zero-based list index; an index out of range throws and a null
        // one fails on unboxing.
        final CartEntryEntityDefinition entry = order.getCart().getEntries().get(entryNumber);
        order.getCart()
             .getEntries()
             .get(entryNumber)
             .setReturned(true);
        // Order and entry are persisted together so the new status and the returned flag are saved
        // in one call.
        this.entityService.persistAll(order, entry);
    }

}
