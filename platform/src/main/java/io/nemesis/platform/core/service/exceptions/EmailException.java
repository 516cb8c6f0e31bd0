package io.nemesis.platform.core.service.exceptions;

/**
 * A mail could not be sent.
 */
public class EmailException extends ServiceException {

    private static final long serialVersionUID = 1L;

    public EmailException(String message, Throwable cause) {
        super(message, cause);
    }
}
