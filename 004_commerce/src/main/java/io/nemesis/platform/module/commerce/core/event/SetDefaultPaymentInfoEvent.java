package io.nemesis.platform.module.commerce.core.event;

import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;

/**
 * An event triggered when a payment info has become the default payment info.
 */
public class SetDefaultPaymentInfoEvent extends AbstractPaymentInfoEvent {

  /**
   * @param paymentInfo
   *          the default payment info
   */
  public SetDefaultPaymentInfoEvent(final PaymentInfoEntityDefinition paymentInfo) {
    // Carries the payment info that became the default; the base class offers no setter.
    super(paymentInfo);
  }
}
