/*
 * Declares order-placement callbacks: prePlaceOrder receives the cart and postPlaceOrder the
 * resulting order, both marked @NonNull so implementations may skip null checks.
 */
package io.nemesis.platform.module.commerce.core.interceptor;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;

import org.springframework.lang.NonNull;

public interface OrderInterceptor {
	void prePlaceOrder(@NonNull CartEntityDefinition cart);
	void postPlaceOrder(@NonNull OrderEntityDefinition order);
}
