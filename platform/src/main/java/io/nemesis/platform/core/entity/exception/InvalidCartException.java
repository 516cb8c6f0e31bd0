package io.nemesis.platform.core.entity.exception;

/**
 * A cart cannot be ordered as it is.
 */
public class InvalidCartException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidCartException(String message) {
        super(message);
    }

    public InvalidCartException(String message, Throwable cause) {
        super(message, cause);
    }
}
