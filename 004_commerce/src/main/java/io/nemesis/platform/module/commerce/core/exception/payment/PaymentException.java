package io.nemesis.platform.module.commerce.core.exception.payment;

import io.nemesis.platform.core.service.exceptions.ServiceException;

/**
 * Is thrown if exeption occures during execution payment commands
 */

public class PaymentException extends ServiceException {

  /**
   * Only a message constructor exists, so an underlying cause cannot be attached to this
   * exception.
   */
  public PaymentException(final String msg) {
    super(msg);
  }

}
