package io.nemesis.platform.module.commerce.core.factory;

import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;

import org.springframework.lang.Nullable;

/**
 * Factory interface for creation of commerce cart entries.
 */
public interface CartEntryFactory {

  /**
   * Name under which the factory is registered; implementations may use their own name, as
   * CartEntryFactoryImpl does.
   */
  static final String NAME = "cartEntryFactory";

  /**
   * Creates a new cart entry for {@code cart} with the information from {@code cartEntryRequest}.
   *
   * @param cart
   *          the cart for the entry
   * @param cartEntryRequest
   *          the information with wich the new entry should be created
   * @return the newly created cart entry
   */
  CartEntryEntityDefinition create(CartEntityDefinition cart, @Nullable CartEntryRequestDefinition cartEntryRequest);
}
