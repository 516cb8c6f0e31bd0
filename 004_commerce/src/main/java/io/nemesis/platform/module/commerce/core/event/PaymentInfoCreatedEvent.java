package io.nemesis.platform.module.commerce.core.event;

import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;

/**
 * An event triggered when a new payment info has been created.
 */
public class PaymentInfoCreatedEvent extends AbstractPaymentInfoEvent {

  /**
   * a flag indicating if this is the default payment info.
   */
  private boolean isDefault;

  /**
   *
   * @param paymentInfo
   *          the new payment info
   * @param isDefault
   *          a flag indicating wherever this is the default payment info
   */
  public PaymentInfoCreatedEvent(final PaymentInfoEntityDefinition paymentInfo, final boolean isDefault) {
    // The payment info is held by the base class; this event only adds the default flag.
    super(paymentInfo);
    // Records whether the new payment info was created as the default one, fixed at construction
    // because there is no setter.
    this.isDefault = isDefault;
  }

  /**
   * @return {@code true} if this is the default payment info, {@code false} otherwise
   */
  public boolean isDefault() {
    return this.isDefault;
  }
}
