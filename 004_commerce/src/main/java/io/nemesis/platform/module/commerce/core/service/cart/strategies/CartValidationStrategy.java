package io.nemesis.platform.module.commerce.core.service.cart.strategies;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;

import java.util.List;

import org.springframework.lang.NonNull;

/**
 * Strategy that checks each cart entry against stock and reports one modification per entry.
 */
public interface CartValidationStrategy
{
	String NAME = "cartValidationStrategy";

	/**
	 * Validates the current cart entries, and returns a list of
	 * {@link CommerceCartModification}.
	 * 
	 * @param cartEntity the cart to validate
	 * @return List&lt;CommerceCartModification&gt;
	 */
	List<CommerceCartModification> validateCart(@NonNull CartEntityDefinition cartEntity);
}
