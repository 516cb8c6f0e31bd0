package io.nemesis.platform.core.entity.exception;

/**
 * An entity with the same code exists already.
 */
public class DuplicateCodeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DuplicateCodeException(String message) {
        super(message);
    }

    public DuplicateCodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
