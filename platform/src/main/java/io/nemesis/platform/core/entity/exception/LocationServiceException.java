/*
 * Unchecked exception for a failed location lookup.
 */
package io.nemesis.platform.core.entity.exception;

/**
 * A location could not be found.
 */
public class LocationServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public LocationServiceException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public LocationServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
