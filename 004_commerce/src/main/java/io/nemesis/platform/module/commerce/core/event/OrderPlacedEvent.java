package io.nemesis.platform.module.commerce.core.event;

import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;

/**
 * An event triggered when an order has been placed.
 */
public class OrderPlacedEvent {

  /** The placed order. */
  private OrderEntityDefinition order;

  /**
   * Initializes a new instance of the {@link OrderPlacedEvent} class.
   * 
   * @param order
   *          the order
   */
  public OrderPlacedEvent(final OrderEntityDefinition order) {
    // Stored as given and replaceable through setOrder, so listeners running after a setter call
    // see the new order.
    this.order = order;
  }

  /**
   * @return the order
   */
  public OrderEntityDefinition getOrder() {
    return this.order;
  }

  /**
   * @param order the order to set
   */
  public void setOrder(OrderEntityDefinition order) {
    this.order = order;
  }

}
