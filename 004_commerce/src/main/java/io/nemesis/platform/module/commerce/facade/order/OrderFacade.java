/*
 * Declares order lookups and return handling: order details by code converted into a caller-chosen
 * type, paged order history filtered by any number of statuses, and marking a whole order or a
 * single numbered entry as returned. It also starts a return from a request. The code-based
 * lookups and marking methods declare RequestedResourceNotFoundException.
 */
package io.nemesis.platform.module.commerce.facade.order;

import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderHistoryDtoDefinition;
import io.nemesis.platform.module.commerce.facade.returns.dto.ReturnRequestDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.lang.NonNull;

/**
 * Order related facade.
 *
 */
public interface OrderFacade {

    static final String NAME = "orderFacade";

    <O> O getOrderDetailsForCode(String code, Class<O> returnClass) throws RequestedResourceNotFoundException;

    Page<OrderHistoryDtoDefinition> getPagedOrderHistoryForStatuses(@NonNull Pageable pageable, OrderStatusDefinition... statuses);

    void markOrderEntryAsReturned(String orderCode, Integer orderEntryNumber)
            throws RequestedResourceNotFoundException;

    void markOrderAsReturned(String orderCode)
            throws RequestedResourceNotFoundException;

    void initiateReturn(ReturnRequestDto returnRequest);


}
