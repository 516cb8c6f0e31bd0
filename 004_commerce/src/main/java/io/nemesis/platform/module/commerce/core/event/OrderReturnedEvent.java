package io.nemesis.platform.module.commerce.core.event;

import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntityDefinition;

/**
 * An event triggered when a order has been successfully returned
 */
public class OrderReturnedEvent {

  /** The current return. */
  private ReturnRequestEntityDefinition returnRequest;

  /**
   * Initializes a new instance of the {@link OrderReturnedEvent} class.
   * 
   * @param returnRequest the return request
   */
  public OrderReturnedEvent(final ReturnRequestEntityDefinition returnRequest) {
    // No null check here; getReturnRequest returns whatever was passed, including null.
    this.returnRequest = returnRequest;
  }

  /** Gets return.
   * @return the return request
   */
  public ReturnRequestEntityDefinition getReturnRequest() {
    return this.returnRequest;
  }

	/**
	 * Replaces the carried return request, so any listener that runs later sees the new value.
	 */
	public void setReturnRequest(ReturnRequestEntityDefinition returnRequest) {
		this.returnRequest = returnRequest;
	}
}
