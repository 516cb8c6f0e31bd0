package io.nemesis.platform.module.commerce.core.exception.cart;

/**
 * A cart cannot be changed as asked.
 */
public class CommerceCartModificationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CommerceCartModificationException(String message) {
        super(message);
    }
}
