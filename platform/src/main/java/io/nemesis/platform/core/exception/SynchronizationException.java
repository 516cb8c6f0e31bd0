package io.nemesis.platform.core.exception;

/**
 * An entity could not be synchronized from one catalog version to another.
 */
public class SynchronizationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SynchronizationException(String message) {
        super(message);
    }
}
