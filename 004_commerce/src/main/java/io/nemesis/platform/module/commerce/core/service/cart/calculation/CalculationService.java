/*
 * Declares the cart price calculation operations on a non-null cart, in a calculate form and a
 * recalculate form, each with an overload that takes a flag saying whether calculation
 * interceptors fire.
 */
package io.nemesis.platform.module.commerce.core.service.cart.calculation;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;

import org.springframework.lang.NonNull;

public interface CalculationService {
    String NAME = "calculationService";


    void calculate(@NonNull CartEntityDefinition cart);

    void recalculate(@NonNull CartEntityDefinition cart);

    void calculate(@NonNull CartEntityDefinition cart, boolean fireInterceptors);

    void recalculate(@NonNull CartEntityDefinition cart, boolean fireInterceptors);

}
