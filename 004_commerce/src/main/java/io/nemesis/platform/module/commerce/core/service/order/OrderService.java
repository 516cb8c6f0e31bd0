package io.nemesis.platform.module.commerce.core.service.order;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;

import org.springframework.lang.NonNull;

/**
 * Defines the basic Order services and their contracts.
 */
public interface OrderService {

    /**
     * Name under which this service is registered and looked up as a bean.
     */
    String NAME = "orderService";

    /**
     * Create an order for a given {@link CartEntityDefinition}
     *
     * @param cartEntity the cart that is to be associated with the created order.
     * @return OrderEntityDefinition instance that represents the created order.
     */
    OrderEntityDefinition createOrderFromCart(@NonNull CartEntityDefinition cartEntity);

    /**
     * Submits the specified entity for further processing.
     *
     * @param orderEntity the order for which the submission is performed
     */
    void submitOrder(OrderEntityDefinition orderEntity);

}
