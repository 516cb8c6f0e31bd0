package io.nemesis.platform.module.commerce.core.event;

import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;

/**
 * An event triggered when a payment info has been removed.
 */
public class PaymentInfoRemovedEvent extends AbstractPaymentInfoEvent {

  /**
   * @param paymentInfo
   *          the removed payment info
   */
  public PaymentInfoRemovedEvent(final PaymentInfoEntityDefinition paymentInfo) {
    // Carries the payment info that was removed; the base class has no setter, so it cannot be
    // replaced later.
    super(paymentInfo);
  }
}
