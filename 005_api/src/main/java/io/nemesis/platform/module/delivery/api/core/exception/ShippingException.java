package io.nemesis.platform.module.delivery.api.core.exception;

/**
 * A delivery provider could not answer a request (session, login, validation or transport).
 */
public class ShippingException extends Exception {

    public ShippingException(String message, Throwable cause) {
        super(message, cause);
    }
}
