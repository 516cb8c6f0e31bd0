package io.nemesis.platform.module.commerce.core.event;

import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;

/**
 * Abstract base class for payment info events.
 */
public abstract class AbstractPaymentInfoEvent {

  /**
   * The payment info.
   */
  private PaymentInfoEntityDefinition paymentInfo;

  /**
   * @param paymentInfo
   *          the payment info
   */
  public AbstractPaymentInfoEvent(final PaymentInfoEntityDefinition paymentInfo) {
    // The reference is stored as given, with no null check and no copy, so listeners see later
    // changes made to the same payment info.
    this.paymentInfo = paymentInfo;
  }

  /**
   * @return the payment info
   */
  public PaymentInfoEntityDefinition getPaymentInfo() {
    return this.paymentInfo;
  }
}
