package io.nemesis.platform.util.exception;

/**
 * An entity that was asked for does not exist.
 */
public class EntityNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public EntityNotFoundException(String message) {
        super(message);
    }
}
