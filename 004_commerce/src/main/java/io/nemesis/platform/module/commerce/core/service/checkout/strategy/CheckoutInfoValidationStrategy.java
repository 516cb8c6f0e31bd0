/*
 * Declares a check that takes a non-null checkout info and reports its outcome as a list of cart
 * modifications; NAME holds a bean name for it.
 */
package io.nemesis.platform.module.commerce.core.service.checkout.strategy;

import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;

import java.util.List;

import org.springframework.lang.NonNull;

public interface CheckoutInfoValidationStrategy {

	String NAME = "checkoutInfoValidationStrategy";

	List<CommerceCartModification> validateCheckoutInfo(@NonNull CheckoutInfoEntityDefinition checkoutInfo);

}
