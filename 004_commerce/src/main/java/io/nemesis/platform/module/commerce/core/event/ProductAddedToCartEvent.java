package io.nemesis.platform.module.commerce.core.event;

import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;

/**
 * An event triggered when a product added to cart.
 */
public class ProductAddedToCartEvent {

  /**
   * The commerce cart modification object.
   * 
   * @see CommerceCartModification
   */
  private CommerceCartModification modification;

  /**
   * Initializes a new instance of the {@link ProductAddedToCartEvent} class.
   * 
   * @param modification
   *          the modification
   */
  public ProductAddedToCartEvent(final CommerceCartModification modification) {
    // Held as given, with no null check; listeners read the cart change through getModification.
    this.modification = modification;
  }

  /**
   * @return the modification
   */
  public CommerceCartModification getModification() {
    return this.modification;
  }
}
