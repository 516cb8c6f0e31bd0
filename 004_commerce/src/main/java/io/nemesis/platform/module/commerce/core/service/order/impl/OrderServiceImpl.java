/*
 * Creates an order entity linked to a given cart and set to the CREATED status, then saves both
 * through the EntityService injected by bean name.
 */
package io.nemesis.platform.module.commerce.core.service.order.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.core.service.order.OrderService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

/**
 * Default mixIn implementation of {@link OrderService}
 */
public class OrderServiceImpl implements OrderService {

	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	@Resource(name = "entityService")
    private EntityService entityService;

	@Override
    public OrderEntityDefinition createOrderFromCart(@NonNull final CartEntityDefinition cartEntity) {
		// A null cart fails here with IllegalArgumentException before any entity is created, since
		// the NonNull annotation alone does no runtime check.
		Assert.notNull(cartEntity, "Parameter cartEntity cannot be null!");
		final OrderEntityDefinition orderEntity
				= this.entityService.create(OrderEntityDefinition.class);
		orderEntity.setCart(cartEntity);
		orderEntity.setStatus(OrderStatusDefinition.Values.CREATED);
		// Order and cart are persisted in two separate calls, order first, and the method returns
		// the same order instance it persisted.
		entityService.persist(orderEntity);

		entityService.persist(cartEntity);
		return orderEntity;
	}

    @Override
    public void submitOrder(final OrderEntityDefinition orderEntity) {

	}

	public EntityService getEntityService() {
		return entityService;
	}

}
