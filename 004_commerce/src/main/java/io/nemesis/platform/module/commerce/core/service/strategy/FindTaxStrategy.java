/*
 * Declares tax lookups overloaded on the argument type, so a caller gets the taxes of a whole cart
 * or of one cart entry through the same method name.
 */
package io.nemesis.platform.module.commerce.core.service.strategy;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;

import java.util.List;

public interface FindTaxStrategy {

    String NAME = "findTaxStrategy";

    List<TaxEntityDefinition> findTax(CartEntityDefinition cart);

    List<TaxEntityDefinition> findTax(CartEntryEntityDefinition entry);
}
